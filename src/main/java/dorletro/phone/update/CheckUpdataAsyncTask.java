/*
 * Fetches update details in the background: doInBackground downloads the JSON document at the URL
 * in the update_path string resource, reads its version and updateurl fields, and passes both to
 * the Handler given to the constructor. The Handler gets one Message with what set to
 * Constants.HANDLER_KEY_CHECKUPDATA on success and on failure alike; on failure the missing values
 * are empty strings.
 */
package dorletro.phone.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import dorletro.phone.R;
import dorletro.phone.util.Constants;

public class CheckUpdataAsyncTask extends AsyncTask<String, Integer, Boolean>{
	private Timer timer;  //计时器对象
	private TimerTask timerTask;  //子线程
	private int count=0; //心跳计数器
	private Socket socket=null;   //通讯套接字
	private DataInputStream dis=null;     //通讯数据接收控制
	private BufferedReader in=null;
	private Context context;
	private Handler handler;
	private String serveripnow=Constants.SERVERIPNOW;
	private int serverportnow=Constants.SERVERPORTNOW;
	
	public CheckUpdataAsyncTask(Context context, Handler handler) {
		super();
		this.handler = handler;
		this.context = context;
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Boolean doInBackground(String... string) {
		String versionCode="";
		String versionURL="";
		// The task must be started with at least one argument, because the first is read outside
		// the try block.
		String code = string[0];
		String path = context.getResources().getString(R.string.update_path);
		try {
		URL url = new URL(path);
		try (InputStream is = url.openStream()) {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int n;
		while((n = is.read(data))!=-1){
			reply.write(data, 0, n);
		}
		// The whole body is buffered before parsing; if "version" parses but "updateurl" is
		// absent, the version is kept and the URL stays empty.
		JSONObject result = new JSONObject(reply.toString("UTF-8"));
		versionCode = result.get("version").toString();
		versionURL=result.get("updateurl").toString();
		}
		} catch (Exception e1) {
		e1.printStackTrace();
		}
		// Placed after the try so the Handler is told even when the download or parse failed.
		sendResultToHandler(versionCode, versionURL);

		return false;
	}
	
	private void sendResultToHandler(String versionCode, String versionURL) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("versionCode", versionCode);
		// The bundle key is "versionUrl", not the JSON key "updateurl".
		data.putString("versionUrl", versionURL);
		Log.i("TAG", "versionCode和 url为："+versionCode);
		msg.setData(data);
		msg.what = Constants.HANDLER_KEY_CHECKUPDATA;
		handler.sendMessage(msg);
	}


	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
	

}
