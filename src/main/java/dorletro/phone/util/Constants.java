/*
 * Holds the upload server address and port, the integer codes used as Message.what between tasks
 * and Handlers, and static helpers for byte-level message work. The helpers turn numbers into
 * big-endian byte arrays and back, turn hex text into bytes, escape and unescape 0x7E and 0x7D,
 * sum bytes into a check byte, slice arrays, format times and show log or toast output. The
 * methods that grow arrays rely on ByteArrayCopy accepting a null first array, and hex parsing
 * goes through hexStringToByte and toByte. No state is kept between calls.
 */
package dorletro.phone.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Constants {

	// ------------- webservice相关-----------------------------------------------------------------------------
	
	public static final String WEBSERVICECODE = ":80";
	
	
	
	// ------------- 上传的服务器相关-----------------------------------------------------------------------------
	
	public final static String SERVERIPNOW="10.33.50.21";   //网络服务器ip地址
	
	public final static int SERVERPORTNOW=10001;       //网络服务器端口
	
	
	
	// ------------ Managent相关 -----------------------------------------------------------------------------
	
	public static final int HANDLER_KEY_LOGIN_SUCCESS = 0; // 验证登陆成功
	
	public static final int HANDLER_KEY_LOGIN_FAIL = -1; // 验证登陆失败
	
	public static final int HANDLER_KEY_SHANGCHUAN_SUCCES = 1; // 上传登陆成功
	
	public static final int HANDLER_KEY_SHANGCHUAN_FAIL = 2; // 上传登陆失败
	
	public static final int HANDLER_KEY_UPLOADDATA_SUCCESS = 3; // 上传处理数据成功
	
	public static final int HANDLER_KEY_UPLOADDATA_FAIL = 4; // 上传处理数据失败
	
	public static final int HANDLER_KEY_CHECKUPDATA = 5; // 检测更新
	
	public static final int HANDLER_KEY_SHANGCHUAN_TWOCODE_SUCCESS = 6; // 上传二维码图片成功
	
	public static final int HANDLER_KEY_SHANGCHUAN_TWOCODE_FAIL = 7; // 上传二维码图片失败
	
	public static final int HANDLER_KEY_STORAGE_SUCCESS = 8; // 存储成功
	
	public static final int HANDLER_KEY_STORAGE_FAILE = 9; // 存储失败
	
	public static final int HANDLER_KEY_STORAGE_ALWAYS_DO = 10; // 存储失败，始终做什么
	
	public static final int HADNLER_KEY_OUT_STORAGE_SUCCESS = 11; // 导出存储成功
	
	public static final int HADNLER_KEY_OUT_SROPAGE_FAILE = 12; // 导出存储失败
	
	// ------------- Managent相关 -----------------------------------------------------------------------------

	
	
	//将byte数组按两个字节一组转换为short数组
	public static final short[] bytesToShorts(byte[] bytes) {
		byte[] tempByte = new byte[2];
		// An odd trailing byte is dropped because the result holds length/2 values; for example
		// {0x01,0x02} gives 258.
		short[] tempShort = new short[bytes.length / 2];
		int len = bytes.length;

		for (int i = 0; i < len; i++) {
			if (i % 2 == 0) {
				tempByte[0] = bytes[i];
			}
			if (i % 2 == 1) {
				tempByte[1] = bytes[i];
				tempShort[i / 2] = (short) Constants.bytesToShort(tempByte);
			}
		}

		return tempShort;
	}
	
	public static final byte[] shortToBytes(short s) {

		byte[] shortBuf = new byte[2];

		for (int i = 0; i < 2; i++) {

			// Offset is 8 for the first byte and 0 for the second, so 0x1234 becomes {0x12,0x34}.
			int offset = (shortBuf.length - 1 - i) * 8;

			shortBuf[i] = (byte) ((s >>> offset) & 0xff);

		}

		return shortBuf;

	}
	
	//将int转换为byte数组
	public static final byte[] intToBytes(int s) {

		byte[] intBuf = new byte[4];

		for (int i = 0; i < 4; i++) {

			int offset = (intBuf.length - 1 - i) * 8;

			intBuf[i] = (byte) ((s >>> offset) & 0xff);

		}

		return intBuf;

	}
	
	//将byte数组转换为int
	public static final int bytesToInt(byte[] bytes) {
		// Only the first byte is left unmasked so its sign fills the top bits;
		// {0xFF,0xFF,0xFF,0xFE} gives -2.
		return (bytes[0] << 24) + ((bytes[1] & 0xFF) << 16)
				+ ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF);
	}
	
	public static final byte[] longToBytes(int num) {
		byte[] b = new byte [8];
		
		int tem =num;
		int len = b.length;
		for(int i=len-1;i>-1;i--){
			b[i] = (byte)(tem&0xFF);
			// The signed shift repeats the sign, so the upper four bytes end up 0x00 for a
			// non-negative int and 0xFF for a negative one; -1 gives eight 0xFF bytes.
			tem = tem >>8;
		}
		
		return b;
	}
	
	public static final long bytesToLong(byte[] b){
		long rv = 0;
		// Reads the first eight bytes big-endian, so the array must hold at least eight.
		for(int i=0;i<8;i++){
			rv <<= 8;
			rv |= b[i]&0xff;
		}
		return rv;
	}
	
	//将byte数组转换为short
		public static final int bytesToShort(byte[] bytes) {
			// The result stays in -32768..32767 because the first byte is signed; {0x80,0x00}
			// gives -32768.
			return (bytes[0] << 8) + (bytes[1] & 0xFF);
		}
		
		public final static byte[] charsToBytes(char[] chars){
			return new String(chars).getBytes();
		}
		
		public static final char[] bytesToChars(byte[] bytes) {
			return new String(bytes).toCharArray();
		}
		
	public static final float byteToFloat(byte[] indata){
		ByteBuffer bb = ByteBuffer.wrap(indata);
		FloatBuffer fb = bb.asFloatBuffer();
		// ByteBuffer reads big-endian by default; fewer than four bytes throws
		// BufferUnderflowException.
		return fb.get();
	}
	
	//将16进制字符串转换为byte数组，前两个字符单独转换后再拼接
	public static final byte[] strToHexbytes(String str) {
		// The string must have at least two characters or substring throws.
		String head = str.substring(0, 2);
		String rest = str.substring(2);
		byte[] headBytes = hexStringToByte(head);
		byte[] restBytes = hexStringToByte(rest);
		return ByteArrayCopy(headBytes, restBytes);
	}

	//将byte数组16进制转换为10进制
	public static final int Bytes16ToInt10(byte[] bytes, int startIndex) {
		int ret = 0;
		int weishu = FindWei(bytes, startIndex);

		// Reads uppercase ASCII hex digits from startIndex up to the first zero byte, weighting
		// each by 16 to the power of the digits left; "1A" then 0 gives 1*16 + 10 = 26, and with
		// no zero byte the result is 0.
		for (int i = 0; i < weishu; i++) {
			int fang = 1;
			int j = i + 1;
			for (; j < weishu; j++) {
				fang *= 16;
			}
			// Bytes above '9' (0x39) are taken as letters: 'A' (0x41) minus 0x37 is 10.
			if (bytes[i + startIndex] > 0x39) {
				ret = ret + ((bytes[i + startIndex] - 0x37) * fang);
			} else {
				ret = ret + ((bytes[i + startIndex] - 0x30) * fang);
			}

		}

		return ret;
	}
	
	
	public final static String bytesToString(byte[] topicA,String ang){
		String timeA = null;
		try {
			// A null charset name uses the platform default; trim also strips zero-byte padding,
			// since it removes every char up to U+0020.
			if (ang == null) {
				timeA = new String(topicA);
			}else {
				timeA = new String(topicA,ang);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return timeA.trim();
	}
	
	//从startIndex开始查找第一个0字节，返回其相对位置
	public static int FindWei(byte[] bytes, int startIndex) {
		int ret = 0;
		// Returns the distance from startIndex to the first zero byte, or 0 when none is found.
		for (int i = startIndex; i < bytes.length; i++) {
			if (bytes[i]==0) {
				ret = i - startIndex;
				break;
			}
		}

		return ret;
	}

	//反转byte数组
	public static final byte[] changeBit(byte[] data) {

		int len = data.length;

		byte[] newBit = new byte[len];

		for (int i = 0; i < len; i++) {
			newBit[i] = data[len -  i - 1];
		}

		return newBit;
	}
	
	// 将char数组copy到指定长度的char数组
	public final static char[] charArrayCopy(final char[] arrat,
			final int length) {
		char[] newchar = new char[length];
		for (int i = 0; i < length; i++) {
			newchar[i] = 0x0;
		}
		// A null or longer source gives an all-zero array of the requested length; a shorter one
		// is copied and the rest stays zero.
		if (arrat == null || arrat.length > length)
			return newchar;
		System.arraycopy(arrat, 0, newchar, 0, arrat.length);
		return newchar;
	}
	
	// 计算校验码
	public final static byte checkCode(final byte[] data) {

		long dataSum = 0L;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			dataSum = dataSum + data[i];
		}

		// Java's % keeps the sign of the sum, and the mask brings it into 0..255; {0x80} sums to
		// -128, and -128 % 256 masked gives 0x80.
		int rByteBu = (int) (dataSum % 256L) & 0xff;

		return (byte) rByteBu;

	};

	// 取数据段数据
	public final static byte[] GetByte(final byte[] aryData, final int start,
			final int end) {
		// end must not be below start; indexes past the source stop the copy and leave the rest
		// zero.
		byte[] newData = new byte[end - start];
		for (int i = start; i < end; i++) {
			try {
				newData[i - start] = aryData[i];
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return newData;
	};
	
	public final static byte[] GetByteByLength(final byte[] aryData, final int start,final int length) {
		byte[] newData = new byte[length];
		for (int i = start; i < start+length; i++) {
			try {
				newData[i - start] = aryData[i];
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return newData;
	};
	
	// 截取byte
	public final static byte[] cutByte(final byte[] aryData,final int start) {
			byte[] newData = aryData;
			try {
				// A start past the array end makes a negative length, so the exception is caught
				// and the original array is returned unchanged.
				newData = GetByteByLength(aryData, start,newData.length - start);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return newData;

	};
	
	public final static byte[][] cutByteTwo(final byte[] arrData,final int shu) {
		// shu of zero throws here; bytes that do not fill a last row raise an index error and are
		// dropped, so 7 bytes with shu 3 give two rows.
		byte[][] rData = new byte[arrData.length / shu][shu];
		int len = arrData.length;
		for (int i = 0; i < len; i++) {
			try {
				rData[i/shu][i%shu] = arrData[i];
			} catch (Exception e) {
				break;
			}
		}

		return rData;
	}
	
	// log提示。
	public static final void myLog(final String logg) {
		Log.e("智能家居", logg);
	}

	// toast提示。
	public static final void myTost(final Context context, final String word) {
		Toast toast = Toast.makeText(context, word, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static final boolean checkByte(final byte[] inByte,final byte[] price){
		boolean b = false;
		int len = inByte.length;
		// Returns true only for equal lengths and equal bytes at every index, so two empty arrays
		// match.
		if(len==price.length){
			for(int i=0;i<len;i++){
				 if(inByte[i]!=price[i]){
					 return b;
				 }
			}
		    b = true;
		}
		return b;
		
	}
	
	//获取当前时间
	public final static String getNowTime(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		return simpleDateFormat.format(new Date());
	}
	
	public final static long changeTime(final String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long tempTime = 0;
		try {
			// Parses in the default time zone and returns 0 for text it cannot parse.
			tempTime = format.parse(time).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempTime;
	}
		
	//转义：0x7E -> 0x7D 0x5E，0x7D -> 0x7D 0x5D
	public final static byte[] edByte(final byte[] intoData) {
		byte[] ebyte = new byte[] { 0x7D, 0x5E };
		byte[] dbyte = new byte[] { 0x7D, 0x5D };
		byte[] arrDes = null;
		int len = intoData.length;
		for (int i = 0; i < len; i++) {

			// {0x01,0x7E} becomes {0x01,0x7D,0x5E}; an empty input returns null, since arrDes
			// starts as null.
			if (intoData[i] == 0x7E) {
				arrDes = Constants.ByteArrayCopy(arrDes, ebyte);
			} else if (intoData[i] == 0x7D) {
				arrDes = Constants.ByteArrayCopy(arrDes, dbyte);
			} else {
				byte[] temp = { intoData[i] };
				arrDes = Constants.ByteArrayCopy(arrDes, temp);
			}
		}

		return arrDes;
	}
	//反转义
	public static byte[] RedByte(byte[] intoData) {
		byte[] arrDes = null;
		// A pair is looked for only where a next byte exists, so a trailing 0x7D is kept as it is.
		// An empty input returns null.
		int len = intoData.length;
		for (int i = 0; i < len; i++) {

			// {0x7D,0x5E,0x7D,0x5D} becomes {0x7E,0x7D}; a 0x7D followed by any other byte is
			// kept.
			if (i + 1 < len && intoData[i] == 0x7D && intoData[i + 1] == 0x5E) {
				byte[] temp = { 0x7E };
				arrDes = Constants.ByteArrayCopy(arrDes, temp);
				i = i + 1;
			} else if (i + 1 < len && intoData[i] == 0x7D && intoData[i + 1] == 0x5D) {
				byte[] temp = { 0x7D };
				arrDes = Constants.ByteArrayCopy(arrDes, temp);
				i = i + 1;
			} else {
				byte[] temp = { intoData[i] };
				arrDes = Constants.ByteArrayCopy(arrDes, temp);
			}
		}
		return arrDes;
	}
	
	//byte数组拷贝
	public final static byte[] ByteArrayCopy(final byte[] arrat1,
			final byte[] arrat2) {

		byte[] newb;
		// When either side is null the other array itself is returned, not a copy, and both null
		// give null.
		if (arrat2 == null) {
			return arrat1;
		}
		if (arrat1 == null) {
			return arrat2;
		}
		newb = new byte[arrat1.length + arrat2.length];

		System.arraycopy(arrat1, 0, newb, 0, arrat1.length);

		System.arraycopy(arrat2, 0, newb, arrat1.length, arrat2.length);

		return newb;

	}
	
	private static byte toByte(char c) {
		// Only uppercase digits map to 0..15; any other char gives -1.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
	public static int strToint(String rat){
		// Leading and trailing spaces are allowed; other text throws NumberFormatException.
		return Integer.parseInt(rat.trim());
	}
	
	public static byte[] colorGetRGB(final int colorColor){
		byte[] rgb = new byte[3];
		int red, green, blue;
		// Alpha bits are ignored, and components above 127 turn negative once cast to byte;
		// 0xFF8000 gives {-1,-128,0}.
		red = (colorColor & 0xff0000) >> 16;
		green = (colorColor & 0x00ff00) >> 8;
		blue = (colorColor & 0x0000ff);

		rgb[0] = (byte) red;
		rgb[1] = (byte) green;
		rgb[2] = (byte) blue;
		return rgb;
	}
	
	
	public final static byte[] hexStringToByte(final String hex) {
		// Characters are read in pairs, so an odd last character is ignored; "1F" gives {0x1F}.
		int len = (hex.length() / 2);
		byte[] result = new byte[len];
		char[] achar = hex.toCharArray();
		for (int i = 0; i < len; i++) {
			int pos = i * 2;
			result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
		}
		return result;
	}
	
	public final static int RGBToColor(int r, int g, int b) {

		// Adding 256 undoes the signed bytes from colorGetRGB, so -1 becomes 255 before the opaque
		// color is built.
		if (r < 0)
			r += 256;

		if (g < 0)
			g += 256;
		if (b < 0)
			b += 256;

		return Color.rgb(r, g, b);
	}
	
}
