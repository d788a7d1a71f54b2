/*
 * Sets up app-wide services when the process starts. It stores itself as a static singleton, runs
 * the startup initializers, configures the shared image loader once, and points the camera
 * library's video cache at a folder under the public DCIM directory before initializing that
 * library.
 */
package com.soldaria.mobileshow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;

import com.f.a.h;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.yixia.camera.VCamera;
import com.yixia.camera.util.DeviceUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序全局实例
 * 负责初始化一些配置
 * */

public class MSApplication extends Application {

	private List<Activity> activities = new LinkedList<Activity>();
	
	/**
	 * Assigned in onCreate, so getInstance returns null until the framework has created the
	 * application.
	 */
	private static MSApplication instance;

	public static MSApplication getInstance() {
		return instance;
	}
	
	public static void initImageLoader(Context context){
		// The isInited check lets callers invoke this repeatedly; only the first call configures
		// the loader.
		if (!ImageLoader.getInstance().isInited()) {
			// LIFO loads the most recently requested images first; the disk cache is capped at
			// 524,288,000 bytes.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(3)
					.diskCacheSize(500 * 1024 * 1024) // 500 Mb
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
			
			ImageLoader.getInstance().init(config);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		h.a(this);
		CoreInitializer.getInstance().init(this.getApplicationContext());

		HandlerThread workerThread = new HandlerThread("global_worker_thread");
		workerThread.start();

		initImageLoader(this);
		
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		if (DeviceUtils.isZte()) {
			// DCIM 目录不存在时改用 /sdcard-ext/ 下的路径
			if (dir.exists()) {
				VCamera.setVideoCachePath(dir + "/MSCamera/");
			} else {
				// On ZTE devices with no DCIM folder, /sdcard/DCIM becomes
				// /sdcard-ext/DCIM/MSCamera/.
				VCamera.setVideoCachePath(dir.getPath().replace("/sdcard/", "/sdcard-ext/" ) + "/MSCamera/");
			}
		} else {
			VCamera.setVideoCachePath(dir + "/MSCamera/");
		}
		
		VCamera.setDebugMode(true);
		VCamera.initialize(this);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
}
