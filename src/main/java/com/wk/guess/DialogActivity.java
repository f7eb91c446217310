/*
 * Shows the consent prompt as a window sized to 80% of the screen. Its message has three bracketed
 * titles that act as links, each opening YinSiActivity with an int extra "type" of 1, 2 or 3.
 * Tapping continue closes the window, tells HyDJ the user agreed and saves agreement flag 1, which
 * MainActivity.showAppAgree reads to skip this prompt on later launches. Tapping cancel ends the
 * process. The callback handed to HyDJ hides the bottom navigation bar again once its session is
 * ready.
 */
package com.wk.guess;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.SessionReadyCallback;

public class DialogActivity extends AppCompatActivity{
	
	private TextView tvMessage = null;
	
	/**
	 * Passed to HyDJ in onClickOk; when HyDJ reports the session ready it hides the bottom
	 * navigation bar again.
	 */
	private SessionReadyCallback callback = new SessionReadyCallback() {
            @Override
            public void onSessionReady() {
                
                AppUtils.hideBottomUIMenu(DialogActivity.this);
                
            }
          };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.activity_dialog);
		
		AppUtils.hideBottomUIMenu(DialogActivity.this);
		
        
        // Resizes this activity's window to 80% of the display in each dimension; for a 1080x1920
        // display the int cast gives 864x1536.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        attributes.width = (int) (width * 0.8);
        attributes.height = (int) (height * 0.8);
        getWindow().setAttributes(attributes);
        
        tvMessage = findViewById(R.id.tv_message);
        
        
        // The span offsets below are fixed character indices into this string, so any edit to the
        // text shifts which characters become links.
        String strWeb = "\r\r感谢您信任并使用本APP\r\n\r\r当您使用本APP前，请仔细阅读《隐私政策》、《用户协议》、《权限说明》并确认您已充分理解，了解我们对您个人信息的处理规则及申请权限的目的。\r\n\r\r如您同意《隐私政策》、《用户协议》和《权限说明》，请点击“继续使用”开始使用我们的产品和服务。";
        SpannableString hyperspan = new SpannableString(strWeb);      

        
        IntentSpan spanYinsi = new IntentSpan(new View.OnClickListener() {
			public void onClick(View v) {				
				
	
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				
				DialogActivity.this.startActivity(
						new Intent().putExtras(bundle).setClass(DialogActivity.this, YinSiActivity.class));
			
			}
		});
        // "如您同意" ends at index 95, so the ranges 95-101, 102-108 and 109-115 cover the second
        // mentions of the three six-character titles; the first mentions, earlier in the text,
        // stay plain.
        hyperspan.setSpan(spanYinsi, 95, 101, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        
        IntentSpan spanXieyi = new IntentSpan(new View.OnClickListener() {
			public void onClick(View v) {
				
		
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				
				DialogActivity.this.startActivity(
						new Intent().putExtras(bundle).setClass(DialogActivity.this, YinSiActivity.class));
			
			}
		});
        hyperspan.setSpan(spanXieyi, 102, 108, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        
        IntentSpan spanQuanxian = new IntentSpan(new View.OnClickListener() {
			public void onClick(View v) {
				
	
				Bundle bundle = new Bundle();
				bundle.putInt("type", 3);
				
				DialogActivity.this.startActivity(
						new Intent().putExtras(bundle).setClass(DialogActivity.this, YinSiActivity.class));
			
			}
		});
        hyperspan.setSpan(spanQuanxian, 109, 115, Spanned.SPAN_INCLUSIVE_INCLUSIVE);                
        
        // LinkMovementMethod is what routes taps on the text to the spans' click listeners; the
        // highlight is a translucent grey shown while a link is pressed.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.parseColor("#36969696"));
        tvMessage.setText(hyperspan);
        
        
       
	}	
	
	
	/**
	 * Ends the whole process rather than only this screen, so the menu cannot be reached without
	 * agreeing.
	 */
	public void onClickCancel(View v)
	{
		System.exit(0);
		
	    this.onDestroy();		    	  	    	
	}
	
	/**
	 * Saving 1 is what keeps MainActivity from opening this prompt again.
	 */
	public void onClickOk(View v)
	{
		this.finish();
		
		HyDJ.getInstance().onUserAgreed(DialogActivity.this,callback);		
		 
		DataTools.saveAppAgreeData(DialogActivity.this, 1);
	
	
	}

	/**
	 * Returning false leaves touches that no view handled unconsumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
        return false;
    }	
}
