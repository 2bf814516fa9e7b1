package calbedor.sacpin.sieutoc.wifi.anhsang;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

public class CalbeDor extends Activity {
	Button TietKiemPin;
	private AdView adView;
	private static final int EXCELLENT_LEVEL = 75;
	private static final int GOOD_LEVEL = 50;
	private static final int MODERATE_LEVEL = 25;
	private static final int WEAK_LEVEL = 0;
	ProgressDialog pd;
	ImageView imageButton;
	TextView textBatteryLevel= null;
	TextView textBatteryLevel3= null;
	String batteryLevelInfo= "Battery Level";
	int showNoiTi=0;
	int AnhHienTai=0;
	int intProcess=30;
	int StartNow=0;
	int DaDong=0;

	  void GioiThieuApp()
	{
		
		  if(HoTroUC())
		  {
		  new AlertDialog.Builder(this)
          .setIcon(R.drawable.logo)
          .setTitle("UC Browser")
          .setMessage("Tải trình duyệt UC tối ưu cho di động!")
          .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {

              	StartNow=1;
              	Bat3G();
              	BatWifi();
				  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.UCMobile.intl&referrer=utm_source%3Dpartner%2540example"));
				  startActivity(intent);
              }

          })
          .setNegativeButton("No", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
             
                  
              }
          })
          .show();
		  }//Hết quảng cáo UC
		  else
		  {
			  
				  
				  new AlertDialog.Builder(this)
				  .setIcon(R.drawable.logo5)
				  .setTitle("Daily Horoscope Pro")
				  .setMessage("View your horoscope for today?")
				  .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				  	@Override
				  	public void onClick(DialogInterface dialog, int which) {

				  		StartNow=1;
				  		Bat3G();
				  		BatWifi();
						  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=daily.horoscope.dailyhoroscope.free.horoscope.cunghoangdao"));
						  startActivity(intent);
				  	}

				  })
				  .setNegativeButton("No", new DialogInterface.OnClickListener() {
				  	@Override
				  	public void onClick(DialogInterface dialog, int which) {


				  	}
				  })
				  .show();

			  }
		  
		  
		  
		  
	 
	}
	  
	  
	  void GioiThieuApp2()
	  {
			if(isVietNam())
			  {
			  new AlertDialog.Builder(this)
	          .setIcon(R.drawable.logo3)
	          .setTitle("Vibrate Massager")
	          .setMessage("Download Vibrate Massager Body Free?")
	          .setPositiveButton("Download", new DialogInterface.OnClickListener() {

	              @Override
	              public void onClick(DialogInterface dialog, int which) {

	              	StartNow=1;
	              	Bat3G();
	              	BatWifi();
					  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=rung.matxa.adnroid.massagevibrator"));
					  startActivity(intent);
	              }

	          })
	          .setNegativeButton("No", new DialogInterface.OnClickListener() {
	              @Override
	              public void onClick(DialogInterface dialog, int which) {
	             
	                  
	              }
	          })
	          .show();
			  }
			  else
			  {
				  
					  
					  new AlertDialog.Builder(this)
					  .setIcon(R.drawable.logo5)
					  .setTitle("Daily Horoscope Pro")
					  .setMessage("View your horoscope for today?")
					  .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					  	@Override
					  	public void onClick(DialogInterface dialog, int which) {

					  		StartNow=1;
					  		Bat3G();
					  		BatWifi();
							  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=daily.horoscope.dailyhoroscope.free.horoscope.cunghoangdao"));
							  startActivity(intent);
					  	}

					  })
					  .setNegativeButton("No", new DialogInterface.OnClickListener() {
					  	@Override
					  	public void onClick(DialogInterface dialog, int which) {


					  	}
					  })
					  .show();

				  }
	  }
	  
	  String getContryCode()
	  {
		  
		  TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		  String countryCode = tm.getSimCountryIso();
		  return countryCode.toUpperCase();
		  
	  }
	  
	  Boolean HoTroUC()
	  {
		  String ContryCode=getContryCode().trim();

		  Log.d("ContryCode", "ContryCode:"+ContryCode);

		  
		  if(ContryCode.contains("VN") || ContryCode.contains("RU") || ContryCode.contains("IN")  || ContryCode.contains("PK")  || ContryCode.contains("BD")
				  || ContryCode.contains("MY") || ContryCode.contains("LK") || ContryCode.contains("SG") || ContryCode.contains("NG") || ContryCode.contains("DZ")
				  || ContryCode.contains("NP") || ContryCode.contains("ZA") || ContryCode.contains("OM") || ContryCode.contains("EG") || ContryCode.contains("QA")
				  || ContryCode.contains("BR") || ContryCode.contains("AR") || ContryCode.contains("GT") || ContryCode.contains("CO") || ContryCode.contains("BO")
				  || ContryCode.contains("SV") || ContryCode.contains("MX")
				  || ContryCode.contains("KZ") || ContryCode.contains("BY") || ContryCode.contains("UZ")
				  || ContryCode.contains("TH") || ContryCode.contains("KR") || ContryCode.contains("TR")
				  || ContryCode.contains("GH") || ContryCode.contains("KW")
				  ) 
		  {
			  return false;
		  }
		  else 
		  {
			  return true;
		  }
		  
	  }
	  
	  Boolean isVietNam()
	  {
		  String ContryCode=getContryCode().trim();

		  Log.d("ContryCode", "ContryCode:"+ContryCode);

		  
		  if(ContryCode.contains("VN") ) 
		  {
			  return true;
		  }
		  else 
		  {
			  return false;
		  }  
	  }
	  

	  
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.battery);
		  Bat3G();
		  BatWifi();
		  imageButton = findViewById(R.id.pinview);

		  DoiAnh();  

		  textBatteryLevel = findViewById(R.id.batterylevel1);
		  
		  textBatteryLevel3 = findViewById(R.id.batterylevel3);
		  
		  
		  
		  registerBatteryLevelReceiver();
			Handler handler3 = new Handler();  
			handler3.postDelayed(new Runnable() {  
			public

			void run() {  
					LoadQuangCao();
			}  
			}, 2000);  
			
			
			
		   Button buttonThoat = findViewById(R.id.button1);
		   TietKiemPin = findViewById(R.id.button2); 
		   TietKiemPin.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {

				   CalbeDor();
				   intProcess=0;  
				   StartNow=1;
			   }
		   });

		   buttonThoat.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {

				   onBackPressed();
			   }
		   });


		   AutoStart();
		   ThongBao("Autostart after "+intProcess+" seconds", CalbeDor.this);
		   
		   
		   Random rnd = new Random();
		   int flag = rnd.nextInt(3);
		   if(flag==2)
		   GioiThieuApp();
		   else GioiThieuApp2();
		   
			Handler handler5 = new Handler();  
			handler5.postDelayed(new Runnable() {  
				public
	
				void run() {  
					Bat3G();
					BatWifi();
						   
				}  
			}, 600000);  
			
			
			Handler handler4 = new Handler();  
			handler4.postDelayed(new Runnable() {  
				public
	
				void run() {  
					LoadQuangCaoTrungGian();
				}  
			}, 605000);  
			
			
			Handler handler6 = new Handler();  
			handler6.postDelayed(new Runnable() {  
				public
	
				void run() {  
					HienQuangCaoTrungGian();
				}  
			}, 609000); 
			
				
			
      
	  }
	  
	  InterstitialAd mInterstitialAd;

	  void LoadQuangCaoTrungGian() 
	  {
		  mInterstitialAd = new InterstitialAd(this);
		  mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		  requestNewInterstitial();

	  }


	  private void requestNewInterstitial() {
		  AdRequest adRequest = new AdRequest.Builder().build();
		  mInterstitialAd.loadAd(adRequest);
	  }
	  
	  void BatMangDelay()
	  {
		  Bat3G();
	  }
	  
	  
	  
	  void HienQuangCaoTrungGian()
	  {
		  if (mInterstitialAd.isLoaded()) {
			  mInterstitialAd.show();
		  }
	  }
	  
	  void LoadQuangCao() {
		  // Find the LinearLayout


		  LinearLayout layout = findViewById(R.id.mainLayout2);
		  // Create the adView
		  adView = new AdView(this);
		  adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

		  adView.setAdSize(AdSize.BANNER);

		  AdRequest adRequest = new AdRequest.Builder().build();
		  adView.loadAd(adRequest);


		  // Add the AdView to the view hierarchy. The view will have no size
		  // until the ad is loaded.


		  layout.addView(adView);




	  }
	  
	  
	  
	  
	  public void DoiAnh() {
		  Handler handler3 = new Handler();  
		  handler3.postDelayed(new Runnable() {  
			  public
			  void run() {  
				  if(DaDong==1) return;
				  if(DangSac==1)
				  {
					  AnhHienTai++;
					  if(AnhHienTai==1) imageButton.setImageResource(R.drawable.p1);
					  if(AnhHienTai==2) imageButton.setImageResource(R.drawable.p2);
					  if(AnhHienTai==3) imageButton.setImageResource(R.drawable.p3);
					  if(AnhHienTai>=4) 
					  {
						  imageButton.setImageResource(R.drawable.p0);
						  AnhHienTai=0;
					  }
				  }//Hiện động
				  else // Không thì hiện tĩnh
				  {
					  if(PhanTramHienTai<50) { imageButton.setImageResource(R.drawable.p1); }
					   else 
					   if(PhanTramHienTai<75) { imageButton.setImageResource(R.drawable.p2); }
					   else { imageButton.setImageResource(R.drawable.p3); }
				  }
				  
			  DoiAnh();
			  
			  
		  }  
		  }, 500);  
	  }
	
	  
	  void TatWifi()
	  {
		  WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		  wifi.setWifiEnabled(false);  
	  }
	  
	  void BatWifi()
	  { 
		  WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		  wifi.setWifiEnabled(true);  
	  }
	  
	  
	  public void AutoStart() {
		  if(intProcess>0 && StartNow==0)
		  {
		  Handler handler3 = new Handler();  
		  handler3.postDelayed(new Runnable() {  
		  public

		  void run() {  
				  if(DaDong==1) return;
				  AutoStart();
				  
				  intProcess=intProcess-5;
						 
						 if(intProcess<0) intProcess=0;
				  
						 if(intProcess==0 && StartNow==0) CalbeDor();
				  
				  else
					  if(intProcess>0)
				  	  {
				  		ThongBao("Autostart after "+intProcess+" seconds", CalbeDor.this);
				  	   }
				  
			  }  
		  }, 5000);  
		  }//End 1-- Thoi gian luc dau
	  }
	  
	 
	  
	 
	  
	  
	  void ThongBao(String message, Context context)
	  {
	    Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
	    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
	    toast.show();
	  }
	  
	  
	  private void showNotification(String eventtext, Context ctx) {
			//Get a reference to the NotificationManager:

			NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

			//Now, let's define what icon, text and time we want to display
			int icon = R.drawable.logo2;
			long when = System.currentTimeMillis();

			//Instantiate the Notification
		  	Notification mNotification = new Notification(icon, eventtext, when);

			//Define the notification's expanded message and Intent:

			String MyNotificationTitle = "Battery Status";
			Intent MyIntent = new Intent(ctx, CalbeDor.class);
			PendingIntent StartIntent = PendingIntent.getActivity(ctx, 0, MyIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
			mNotification.setLatestEventInfo(ctx, MyNotificationTitle, eventtext, StartIntent) ;

			//Pass the Notification to the NotificationManager:
			final int NOTIFICATION_ID = 1;
			notificationManager.notify(NOTIFICATION_ID, mNotification);
	  }

	  void SacPinCham()
	  {
		  
		   pd = new ProgressDialog(this);
		   pd.setTitle("Waiting...");
		   pd.show();
		   Handler handler = new Handler();  
		   handler.postDelayed(new Runnable() {  
		   public

		   void run() {
			   try
			   {
				   pd.setProgress(50);				   
			   }
			   catch(Exception exx)
			   {
				   Log.d("Loi Check 3g", "Loi Check 3g"+exx);
			   }


		     	  ThietLapToiDa();
		     	  TangVolume();

		   }  
		   }, 2000);  
			
			Handler handler2 = new Handler();  
			handler2.postDelayed(new Runnable() {  
			public

			void run() {  

				

                System.exit(0);      
			

			}  
			}, 3000);  
		  
	  }
	
	  
	  void CalbeDor()
	  {
		  StartNow=1;
		  TietKiemPin.setText("Started");
		  TietKiemPin.setEnabled(false);
		   pd = new ProgressDialog(this);
		   pd.setTitle("Optimizing...");
		   pd.show();
		   Handler handler3 = new Handler();  
		   handler3.postDelayed(new Runnable() {  
		   public

		   void run() {  
		     	  ThietLapToiUu();
		   }  
		   }, 500);  
		   Handler handler = new Handler();  
		   handler.postDelayed(new Runnable() {  
		   public

		   void run() {  
		     	  try
				  {
					  Tat3G();
				  }
			   catch(Exception exx)
			   {
				   Log.d("Loi Check 3g", "Loi Check 3g"+exx);
			   }

			   try
			   {
				   setBluetooth(false);
			   }
			   catch(Exception exx)
			   {
				   Log.d("Loi Check setBluetooth", "Loi Check 3g"+exx);
			   }

			   try
			   {
				   turnGPSOff(CalbeDor.this);
			   }
			   catch(Exception exx)
			   {
				   Log.d("Loi Check turnGPSOff", "Loi Check 3g"+exx);
			   }
		     	  GiamVolume();
		     	  TatUngDungNgam();

		   }  
		   }, 2000);  
	  }
	  
	  
	  
	  void TatUngDungNgam()
	  {
		  PackageManager pm = getPackageManager();
	        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
	        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	        
	        for (ApplicationInfo packageInfo : packages) {
	            if((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) continue;
	            if(packageInfo.packageName.equals("calbedor.sacpin.sieutoc.wifi.anhsang")) continue;
	            
	            mActivityManager.killBackgroundProcesses(packageInfo.packageName);
	            Log.d("Tat ung dung", "Tat ung dung:"+packageInfo.packageName);	            
	        }
		  
	  }
	  
	  
	  @Override
	   public void onBackPressed()
	  {
		  new AlertDialog.Builder(this)
          .setIcon(R.drawable.logo)
          .setTitle("UC Browser for Android")
          .setMessage("A simple and fast browser!")
          .setPositiveButton("Download", new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
            	  Bat3G();
            	  BatWifi();
				  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.UCMobile.intl&referrer=utm_source%3Dpartner%2540example"));
				  startActivity(intent);
              }

          })
          .setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
            	  SacPinCham();
                  
              }
          })
          .show();

		  
		  
	  }
	  
	  
	  public void ThietLapToiDa()
	  {
		      Window window = getWindow();
		      android.view.WindowManager.LayoutParams lp = window.getAttributes();
		      lp.screenBrightness =1.0f;
		      window.setAttributes(lp);
		      int brightnessInt = (int)(lp.screenBrightness*255);         
		      if(brightnessInt<1) brightnessInt=1;
		      Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		      Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessInt);
		  
		  
		  
		   
	  }
	  
	  public void ThietLapToiUu()
	  {
		     Window window = getWindow();
		     android.view.WindowManager.LayoutParams lp = window.getAttributes();
		     lp.screenBrightness =0.039215688f;
		     window.setAttributes(lp);
		     int brightnessInt = (int)(lp.screenBrightness*255); 		     
		     if(brightnessInt<1) brightnessInt=1;
		     Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		     Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessInt);
		  
	  }
	  
	  
	  public void Tat3G()
	  {
		  ConnectivityManager dataManager;
		    dataManager  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    Method dataMtd = null;
		    try {
		       dataMtd = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
		    } catch (NoSuchMethodException e) {
		       e.printStackTrace();
		       return;
		    }
		    dataMtd.setAccessible(false);
		    
		    try {
		       dataMtd.invoke(dataManager, false); // Disabling for Data usage
		    } catch (IllegalArgumentException e) {
		       e.printStackTrace();
		    } catch (IllegalAccessException e) {
		       e.printStackTrace();
		    } catch (InvocationTargetException e) {
		       e.printStackTrace();
		    }

	  }
	  
	  public void Bat3G()
	  {
		  ConnectivityManager dataManager;
		    dataManager  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    Method dataMtd = null;
		    try {
		       dataMtd = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
		    } catch (NoSuchMethodException e) {
		       e.printStackTrace();
		       return;
		    }
		    dataMtd.setAccessible(true);
		    
		    try {
		        dataMtd.invoke(dataManager, true); // Enableing for Data Usage
		    } catch (IllegalArgumentException e) {
		       e.printStackTrace();
		    } catch (IllegalAccessException e) {
		       e.printStackTrace();
		    } catch (InvocationTargetException e) {
		       e.printStackTrace();
		    }

	  }
	  
	  public void TangVolume()
	  {
		  AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	       int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	       float percent = 1.00f;
	       int newVolume = (int) (maxVolume*percent);
	       audio.setStreamVolume(AudioManager.STREAM_MUSIC,newVolume, 0);
	  }
	  
	  
	  public void GiamVolume()
	  {
		  AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	       int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	       float percent = 0.10f;
	       int newVolume = (int) (maxVolume*percent);
	       audio.setStreamVolume(AudioManager.STREAM_MUSIC,newVolume, 0);
	       pd.setProgress(100);
		   pd.hide();
	  }
	  
	  public static void turnGPSOff(Context context){
	        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
	            String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	            if(provider.contains("gps")){ //if gps is enabled
	            	
	                final Intent poke = new Intent();
	                poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
	                poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
	                poke.setData(Uri.parse("3"));
	                context.sendBroadcast(poke);
	            }
	        }
	        else{
	            final Intent poke = new Intent();
	            poke.setAction("android.location.GPS_ENABLED_CHANGE");
	            poke.putExtra("enabled", false);
	            context.sendBroadcast(poke);
	        }
	    }
	  
	  
	  
	  public boolean setBluetooth(boolean enable) {
		    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		    boolean isEnabled = bluetoothAdapter.isEnabled();
		    if (enable && !isEnabled) {
		        return bluetoothAdapter.enable(); 
		    }
		    else if(!enable && isEnabled) {
		        return bluetoothAdapter.disable();
		    }
		    // No need to change bluetooth state
		    return true;
		}
		
	int PhanTramHienTai=0;
	
  /** use to get battery information from intent */
  private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
    	  	
    	  
    	  
          boolean isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
          String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
          int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
          int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
          int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
          int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
          int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
          int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
          Log.i("BatteryLevel", intent.getExtras().toString());
          
        
          int level = 0;
          if(isPresent) {
              if (rawlevel >= 0 && scale > 0) {
                  level = (rawlevel * 100) / scale;
              }
              String info = "Voltage: " + voltage + "\n";
              info += "Technology: " + technology.toUpperCase() + "\n";
              info += "Battery Plugged: " + getPlugTypeString(plugged) + "\n";
              info += "Battery Health: " + getHealthString(health) + "\n";
              info += "Status: " + getStatusString(status) + "\n";
              setBatteryLevelText(info); 
              
              textBatteryLevel3.setText(level+"%\n");
              
              PhanTramHienTai=level;
              
              if(PhanTramHienTai>0 && showNoiTi==0)
              {
            	  showNotification("Battery "+level+"% ( PlugType: "+getPlugTypeString(plugged)+" )", CalbeDor.this);
            	  showNoiTi=1;
              }
              
          } else {
              setBatteryLevelText("Battery not present!!!");
          }
      }
  };

  /** 
   * get battery plug type. 
   * @param plugged
   * @return battery plug type. 
   */
  private String getPlugTypeString(int plugged) {
      String plugType = "NO";
      switch(plugged) {
          case BatteryManager.BATTERY_PLUGGED_AC:
              plugType = "AC";
              break;
          case BatteryManager.BATTERY_PLUGGED_USB:
              plugType = "USB";
              break;
      }
      return plugType;
  }

  /** 
   * get battery health type. 
   * @param health
   * @return battery health type. 
   */
  private String getHealthString(int health) {
      String healthString = "Unknown";
      
      switch (health) {
          case BatteryManager.BATTERY_HEALTH_DEAD:
              healthString = "DEAD";
              break;
          case BatteryManager.BATTERY_HEALTH_GOOD:
              healthString = "GOOD";
              break;
          case BatteryManager.BATTERY_HEALTH_OVERHEAT:
              healthString = "OVERHEAT";
              break;
          case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
              healthString = "OVER VOLTAGE";
              break;
          case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
              healthString = "FAILURE";
              break;
      }
      return healthString;
  }
  
  int DangSac=0;

  /** 
   * gets battery status string. 
   * @param status, battery status types
   * @return string version of battery status
   */
  private String getStatusString(int status) {
      String statusString = "DISCONNECT";
      switch(status) {
          case BatteryManager.BATTERY_STATUS_CHARGING:
              statusString = "CHARGING";
              DangSac=1;
              break;
          case BatteryManager.BATTERY_STATUS_DISCHARGING:
              statusString = "DISCHARGING";
              DangSac=0;
              break;
          case BatteryManager.BATTERY_STATUS_FULL:
              statusString = "FULL";
              DangSac=0;
              break;
          case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
              statusString = "NOT CHARGING";
              DangSac=0;
              break;
      }
      return statusString;
  }

  /** 
   * compute signal level value for the given battery level.
   * @param level
   */
  private void setSignalLevel(int level) {
      int signalValue = (int) ((level/100f) * 100);
  }

  /** 
   * make string battery level.
   * @param level
   * @return battery level as string
   */
  private String getSignalLevelString(int level) {
      return Integer.toString(level);
  }

  /**
   * set text to battery level TextView widget. 
   * @param pBatteryLevelInfo
   */
  private void setBatteryLevelText(String pBatteryLevelInfo) {
      textBatteryLevel.setText(pBatteryLevelInfo);
  }

  /** 
   * register receiver to receive battery level information change. 
   */
  private void registerBatteryLevelReceiver() {
      IntentFilter battery_intent_filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      registerReceiver(battery_receiver, battery_intent_filter);
  }

  @Override
  protected void onDestroy() {
      DaDong=1;
      unregisterReceiver(battery_receiver);
      super.onDestroy();
  }

  

	
}
