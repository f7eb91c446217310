/*
 * Shows one document screen, taking its title and text from two parallel string arrays.
 */
package com.wk.guess;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one of the app's documents, chosen by the int extra "type": 1 隐私政策, 2 用户协议,
 * 3 权限说明.
 */
public class YinSiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        AppUtils.hideBottomUIMenu(this);

        // A missing extra shows type 1; each type indexes both arrays at type - 1, so type 3 reads
        // the third entries and a type outside the arrays throws.
        int type = getIntent().getIntExtra("type", 1);
        String[] titles = getResources().getStringArray(R.array.yinsi_titles);
        String[] contents = getResources().getStringArray(R.array.yinsi_contents);
        ((TextView) findViewById(R.id.tv_yinsi_title)).setText(titles[type - 1]);
        ((TextView) findViewById(R.id.tv_yinsi_content)).setText(contents[type - 1]);
    }

    public void onClickBack(View v) {
        finish();
    }
}
