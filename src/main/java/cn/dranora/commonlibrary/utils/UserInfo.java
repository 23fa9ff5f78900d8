/*
 * Keeps string settings in one private SharedPreferences file named by TAG, and serialized objects
 * in separate files in the app's private file directory. Every method reopens the preferences or
 * files through the stored Context, so instances hold no cached data and several can be used at
 * once. The preference methods commit synchronously.
 */
package cn.dranora.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 *
 * 功能描述：SharedPreferences 的工具类
 *         使用方法：
 *       1、创建该类的一个实例
 *       2、调用save()保存配置信息
 *       3、调用read()读取一个配置信息
 *       read（）根据配置文件的key读取.
 *
 *   备注：数据存在xml地址：data/data/包名(user->data)/shared_prefs/my_sp.xml
 *
 */
public class UserInfo {
	
	// 项目的所有信息都储存在一个SharedPreferences中，通过选择key值来区分
	//这里设置的配置文件
	private String TAG = "my_sp";
	
	private Context context = null;
	public UserInfo(Context context) {
		this.context = context;
	}
	/**
	 * 方法：save
	 * 说明：将在SharedPreferences中存入一个对象 保存String类型的值
	 * @param key
	 * @param value
	 */
	public void save(String key,Object value){
		SharedPreferences mySharedPreferences= context.getSharedPreferences(TAG, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = mySharedPreferences.edit(); 
		// Any object is stored as its String.valueOf form, so passing null stores the text "null"
		// rather than removing the key.
		editor.putString(key, String.valueOf(value)); 
		// commit writes to disk before returning; its success flag is dropped.
		editor.commit(); 
	}

	/**
	 * 方法：save
	 * 说明：将在SharedPreferences中存入一个对象 保存String类型的值
	 * @param data
	 */
	public void save(Map<String,String> data){
		SharedPreferences mySharedPreferences= context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		for (Map.Entry<String, String> entry : data.entrySet())
		{
			// All entries go into one editor and land in a single commit. SharedPreferences treats
			// a null value as removing that key.
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}
	
	/**
	 * 方法：read
	 * 说明：读取数据 String
	 * @param key 根据key的值取value的值
	 * @return String 返回的数据
	 */
	public String read(String key){
		SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		// Missing keys give an empty string, never null.
		String value = sp.getString(key, "");
		return value;
	}

	/**
	 * 方法：remove
	 * 说明：移除 String  SharedPreferences 数据
	 * @param key 要移除的key
	 */
	public void remove(String key){
		SharedPreferences mySharedPreferences= context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.remove(key);
		editor.commit();
	}
	
	
	/**
	 * 方法：saveObject
	 * 说明：保存对象的，将对象以字节流的形式保存到 FILE文件中
	 * @param ser
	 * @param file
	 * @return
	 */
	public boolean saveObject(Object ser, String file) {
		boolean floag = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any existing file of that name. An object that is not
			// Serializable makes writeObject throw, which is caught, and false is returned.
			fos = context.openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			floag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Any exception on close is swallowed, including the one raised when a stream was
				// never opened because an earlier step failed.
				oos.close();
			} catch (Exception e){

			}

			try {
				fos.close();
			} catch (Exception e){

			}

		}
		return floag;
	}

	/**
	 * 方法：readObject
	 * 说明：读取保存在FILE文件中的对象
	 * @param file
	 * @return
	 */
	public Object readObject(String file){
		// This checks the same private directory that openFileInput reads, so a missing file
		// returns null before any stream is opened.
		if(!isExistDataCache(file)){
			return null;
		}
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		Object data = null;
		try {
			fis = context.openFileInput(file);
			ois = new ObjectInputStream(fis);
			// The caller must cast the result. A class changed since it was saved fails to
			// deserialize, and the error is caught, leaving null.
			data = ois.readObject();
		} catch(FileNotFoundException e) {
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				ois.close();
			} catch (Exception e) { }
			try {
				fis.close();
			} catch (Exception e) { }
		}
		// Null when the file is absent, unreadable or holds an object that cannot be read back.
		return data;
	}


	/**
	 * 是否存在？
	 * @param cachefile
	 * @return
	 */
	private boolean isExistDataCache(String cachefile) {
		boolean exist = false;
		// getFileStreamPath only builds the path, so exists is what decides the result.
		File data = context.getFileStreamPath(cachefile);
		if (data.exists()) {
			exist = true;
		}
		return exist;
	}
	
}
