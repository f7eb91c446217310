/*
 * Runs the main menu. onCreate does its setup in this order: hide the navigation bar, fill the
 * privacy links, set up music and sounds, show level progress, check consent, then ask for
 * permissions. The consent check runs once per process through DataTools.entryFlag; it either
 * opens DialogActivity or tells HyDJ the user already agreed. Background music is driven by
 * intents to BgmService, with the state DataTools stores (1 on, 2 off) read by onStart, onResume
 * and the switch button. Menu buttons stop the music before opening a game.
 */
package com.wk.guess;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wk.guess.CaiTv.GameActivityTv;
import com.wk.guess.CaiXieHouYu.GameActivityXieHouYu;
import com.wk.guess.CaiXieHouYu.GameDataXieHouYu;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.SessionReadyCallback;

public class MainActivity extends Activity {
	
	/**
	 * Its background shows the music state and is swapped by onClickBgMusicSwitch.
	 */
	private Button btnBgMusicMain;

	private TextView tvGuan1;
	

	/**
	 * Given to HyDJ when agreement was saved earlier; hides the navigation bar once the session is
	 * ready.
	 */
	private SessionReadyCallback callback = new SessionReadyCallback() {
         @Override
         public void onSessionReady() {
             AppUtils.hideBottomUIMenu(MainActivity.this);
         }
     }; 
     
     /**
      * Message for showAppAgreePopup, which turns on the builder's span flag for it.
      */
     private String messageStr = "\r\r感谢您信任并使用本APP\r\n\r\r当您使用本APP前，请仔细阅读《隐私政策》、《用户协议》、《权限说明》并确认您已充分理解，了解我们对您个人信息的处理规则及申请权限的目的。\r\n\r\r如您同意《隐私政策》、《用户协议》和《权限说明》，请点击“继续使用”开始使用我们的产品和服务。";

     
     private TextView tvYinsi = null;    
     private TextView tvXieyi = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);
        
        
        AppUtils.hideBottomUIMenu(MainActivity.this);
              
        
        setYinSiZhenCeContent();

        initBgMusic();
        initSoundPool();        
        setGuanData();

        showAppAgree();
		
		initFontsType();
        
        requestPermission();        
    }
	
	/**
	 * On Android 6.0 and later, write storage and phone state are requested together with code 100
	 * when write access is missing. The phone-state check after it runs on every version and asks
	 * with code 1. Any exception is printed and ignored so startup continues.
	 */
	private void requestPermission() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// 调起授权提示窗口
					ActivityCompat.requestPermissions(this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_PHONE_STATE }, 100);
				}
			}

			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Loads the font from assets into the shared DataTools.g_ttf field.
	 */
	private void initFontsType()
	{
		//自定义字体
		DataTools.g_ttf = Typeface.createFromAsset (getAssets (), "fonts/mktyt.ttf"); 	
	}
	
	private void showAppAgree()
	{
		// entryFlag becomes 1 on the first call, so later calls in the same process, such as from
		// a recreated activity, skip the check.
		if(DataTools.entryFlag == 0)
		 {
			 DataTools.entryFlag =1;
			 
			 // Any saved value other than 1, including never having agreed, opens the consent
			 // screen; only a saved 1 goes straight to HyDJ.
			 if(DataTools.loadAppAgreeData(MainActivity.this) != 1)
			 {
	        	Intent intent = new Intent();
	     		intent.setClass(MainActivity.this,DialogActivity.class);
	     	    	startActivity(intent);
	         }
	         else
	         {
	        	 HyDJ.getInstance().onUserAgreed(MainActivity.this,callback);
	         }        	 		
		 } 
		
	}
    
    private void initSoundPool()
	{
		//初始化音频
		SoundUtil.initSoundPool(MainActivity.this);
    	
	}
    
    private void initBgMusic()
    {	
        btnBgMusicMain = findViewById(R.id.btn_bg_music);        

        // Values other than 1 and 2 leave the button with its background from the layout.
        if(DataTools.loadMusicState(MainActivity.this) == 1)
        {//on
        	btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_open_ima);                    	
        }
        else if(DataTools.loadMusicState(MainActivity.this) == 2)
        {//off
        	btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_close_ima);               	
        }
    }
    
    private void setGuanData()
    {
    	tvGuan1 = findViewById(R.id.tv_menu_1);
    	// Shows the saved level value plus one over the number of puzzles; for example, a saved 4
    	// with 120 entries in TiMuStrArry gives "5/120". onResume repeats this, so progress made
    	// in a game shows on return.
    	tvGuan1.setText((GameDataXieHouYu.loadXieHouYuGuanData(MainActivity.this)+1)+"/"+GameDataXieHouYu.TiMuStrArry.length);
    	
    }
    
    @Override    
    protected void onStart() {  
        super.onStart();   
        
        // onStart and onResume both send a play request when music is on, so the service can
        // receive two on a single return.
        if(DataTools.loadMusicState(MainActivity.this) == 1)
        {
        	playBgMusic();                  	
        }
        
    }
    
    /**
     * Builds the consent prompt as a dialog: continue dismisses it and saves flag 1, and quit ends
     * the process.
     */
    private void showAppAgreePopup()
    {
    	CustomDialog.Builder Mybuilder = new CustomDialog.Builder(MainActivity.this);
		Mybuilder.setMessage(messageStr);
		Mybuilder.setSpanFlag(true);
		Mybuilder.setTitle("个人信息保护提示");

		// 设置positive按钮
		Mybuilder.setPositiveButton("继续使用",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// 设置你的确定按钮
						dialog.dismiss();
						DataTools.saveAppAgreeData(MainActivity.this, 1);	
								
						
					}
				});

		// 设置negative按钮
		Mybuilder.setNegativeButton("放弃并退出",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// 设置你的取消按钮
						System.exit(0);    		
				        MainActivity.this.onDestroy();
					}

					
				});

		// 显示出该对话框
		Mybuilder.create().show();
    }
	
	/**
	 * Each menu button plays sound 1, stops the menu music, then opens its screen.
	 */
	public void onClickMenu1(View v)
	{
		SoundUtil.playSound(MainActivity.this, 1, 0); 
		
		stopBgMusic();
		
		Intent intent = new Intent();
		intent.setClass(MainActivity.this,GameActivityXieHouYu.class);
	    startActivity(intent);	    	    	    
	}
	
	/**
	 * Opens the TV-show game.
	 */
	public void onClickMenu2(View v)
	{
		SoundUtil.playSound(MainActivity.this, 1, 0); 	
		
		stopBgMusic();
		
		Intent intent = new Intent();
		intent.setClass(MainActivity.this,GameActivityTv.class);
	    startActivity(intent);
	    
	}
	
	public void onClickMenu3(View v)
	{
		SoundUtil.playSound(MainActivity.this, 1, 0); 
		
		stopBgMusic();
		
		Intent intent = new Intent();
	    startActivity(intent);
	    
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
		
		if(DataTools.loadMusicState(MainActivity.this) == 1)
        {
        	playBgMusic();                  	
        }
		
		//tvGuan1
		setGuanData();
		
		 AppUtils.hideBottomUIMenu(MainActivity.this);
	}
	
	public void onClickBgMusicSwitch(View v)
	{
		
		SoundUtil.playSound(MainActivity.this, 1, 0);
		
		// Reads the saved state to choose the direction: 1 pauses and saves 2, and 2 plays and
		// saves 1. Any other value changes nothing.
		if(DataTools.loadMusicState(MainActivity.this) == 1)
		{
			pauseBgMusic();					
			btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_close_ima);	
			DataTools.saveMusicState(MainActivity.this, 2);
		}
		else if(DataTools.loadMusicState(MainActivity.this) == 2)
		{
			playBgMusic();
			btnBgMusicMain.setBackgroundResource(R.drawable.bg_music_open_ima);	
			DataTools.saveMusicState(MainActivity.this, 1);
		}
		
	}
	
	/**
	 * All three music helpers send a BgmService intent tagged VALUE_MAINMENU and differ only in
	 * the action, which the service acts on.
	 */
	private void stopBgMusic()
	{
		Intent intent = new 	Intent(this, BgmService.class);
		intent.putExtra(BgmService.EXTRA_PARAM, BgmService.VALUE_MAINMENU);
		intent.setAction(BgmService.ACTION_MUSIC_STOP);
		this.startService(intent);	
	}
    
    private void pauseBgMusic()
    {
		Intent intent = new 	Intent(this, BgmService.class);
		intent.putExtra(BgmService.EXTRA_PARAM, BgmService.VALUE_MAINMENU);
		intent.setAction(BgmService.ACTION_MUSIC_PAUSE);
		this.startService(intent);	      
    	
    }
    
    private void playBgMusic()
    {
		Intent intent = new 	Intent(this, BgmService.class);
		intent.putExtra(BgmService.EXTRA_PARAM, BgmService.VALUE_MAINMENU);
		intent.setAction(BgmService.ACTION_MUSIC_PLAY);
		this.startService(intent);	      
    	
    }
    
    /**
     * Stops BgmService and tells HyDJ the main activity is being destroyed.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();  
    	//停止Service
    	Intent intent = new 	Intent(this, BgmService.class);    	
    	intent.setAction(BgmService.ACTION_MUSIC_PAUSE);
		this.stopService(intent);
		
		HyDJ.getInstance().onMainActivityDestory(MainActivity.this);
    	
    }
    
	/**
	 * Each view gets a four-character title fully covered by one span, 0 to 4. The click opens
	 * YinSiActivity with "type" 1 for the privacy policy and 2 for the user agreement, the same
	 * values DialogActivity uses.
	 */
	public void setYinSiZhenCeContent() {
		
        tvYinsi = findViewById(R.id.tv_yinsi);
        tvXieyi = findViewById(R.id.tv_xieyi);
				
		// 隐私
		SpannableString textYinsi = new SpannableString("隐私政策");
		IntentSpan spanYinsi = new IntentSpan(new View.OnClickListener() {
			public void onClick(View v) {				
					
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				
				MainActivity.this.startActivity(
						new Intent().putExtras(bundle).setClass(MainActivity.this, YinSiActivity.class));
			
			}
		});
		
		textYinsi.setSpan(spanYinsi, 0, 4,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Without LinkMovementMethod, taps on the span would not reach its listener.
		tvYinsi.setMovementMethod(LinkMovementMethod.getInstance());
		tvYinsi.setHighlightColor(Color.parseColor("#36969696"));
		tvYinsi.setText(textYinsi);
		
		// 协议
		SpannableString textXieyi = new SpannableString("用户协议");
		IntentSpan spanXieyi = new IntentSpan(new View.OnClickListener() {
			public void onClick(View v) {			
				
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				
				MainActivity.this.startActivity(
						new Intent().putExtras(bundle).setClass(MainActivity.this, YinSiActivity.class));
			
			}
		});
		
		textXieyi.setSpan(spanXieyi, 0, 4,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
		tvXieyi.setHighlightColor(Color.parseColor("#36969696"));
		tvXieyi.setText(textXieyi);
						
	}
}
