package com.solbebex.bestpopstara1b2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrebex.utils.ADController;
import com.dalrebex.utils.IAPListener;
import com.dalrebex.utils.MyUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class starProfessor extends Cocos2dxActivity{
	IAPListener m_iapListener;
	ADController m_ADController;
	String DEBUGTAG = "starProfessor"; 
	public static Activity mContext;
	
	Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what) {

                case 1:
                		exitGame();
                        break;
                case 2:
                	socialShare("",path);
                	break;
                }
        }
	};
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);  
        
        mContext = this;
        m_iapListener = new IAPListener(mContext);
        m_ADController = new ADController(mContext);        
        getUDID(getDeviceUDID());
    }
    
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
		return glSurfaceView;
	}
    
    
    static {
         System.loadLibrary("cocos2dcpp");
    }
    
    @Override
    public void onResume() {
            super.onResume();
    }

    @Override
    public void onPause() { 
            super.onPause();
    }
    public static Object getActivity(){
		System.out.println("getActivity");
		return mContext;
	}

    public native void getUDID(String UDIDString);
    
    public String getDeviceUDID()
    {
    	return MyUtil.getUDID();    
    }
    public void purchaseGoods(String payId,int payNum,float payPrice){
		
		System.out.println("JAVA-payId:" + payId);
		System.out.println("JAVA-payNum:" + payNum);
		System.out.println("JAVA-payPrice:" + payPrice);		
		m_iapListener.purchase(payId, payNum, payPrice);
	}

	public void analytics(String EventId,String EventLabel){
		System.out.println("JAVA-EventId:" + EventId);
		System.out.println("JAVA-EventLabel:" + EventLabel);			
	}
	
	String path;

	public void socialShare(String shareText,String texturePath){
		do
		{
			if(texturePath!=null)
			{
				System.out.println(texturePath);
				System.out.println(shareText);
			}
		}while(false);
	}	

    public void callExternal(String command,String szText,String mImagePath,String mUmengUrl){
    
				int param = Integer.parseInt(command);
				Log.d(DEBUGTAG,command);

				Message msg;
				switch(param){
					case 1:
						//Adunion上显示BannerAD
						m_ADController.ShowBannerAD();
						break;
					case 2:
						//Adunion上关闭BannerAD
						m_ADController.HideBannerAD();
						break;
					case 3:
						//Adunion上进入评分广告
						m_ADController.RateGameAD();
						break;
					case 5:
						path = szText;
						
						msg = m_handler.obtainMessage();
						msg.what = 2;
						m_handler.sendMessage(msg);
						
						
						
						break;
					case 6:
						m_ADController.GameStartAD();
						break;
					case 7:
						m_ADController.GamePauseAD();
						break;
					case 8:
						m_ADController.GameOverAD();
						break;
					case 9:
						m_ADController.MoreGameAD();
						break;
					case 10:
						m_ADController.GameExitAD();//游戏退出广告
						msg = m_handler.obtainMessage();
						msg.what = 1;
						m_handler.sendMessage(msg);
						break;
				}		  
    }
    public void exitGame(){
		AlertDialog isExit = new AlertDialog.Builder(starProfessor.this).create();
		isExit.setMessage("Are you sure exit?");
		//点击确定按钮
		isExit.setButton("Sure",new DialogInterface.OnClickListener()
		{
		      public void onClick(DialogInterface dialog, int which)
		      {
		    	  starProfessor.this.finish();	
		    	  System.exit(0);
		    	 
		      }
		});
		//点击取消按钮
		isExit.setButton2("Cancel", new DialogInterface.OnClickListener()
		{
		      public void onClick(DialogInterface dialog, int which)
		      {
		          
		      }
		});
		//显示出对话框
		isExit.show();
	}
}
