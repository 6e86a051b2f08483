/*
 * Sets up the global Universal Image Loader instance; initImageLoader has to run before images are
 * displayed through ImageLoader.getInstance().
 */
package com.tordalia.oxygen.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderConfig{

	/**初始化ImageLoader*/
	public static void initImageLoader(Context context) {
		ImageLoader.getInstance().init(createConfig(context));
	}

	public static ImageLoaderConfiguration createConfig(Context context){
	    // Keeps one decoded size per image in memory, names disk-cache files by an MD5 hash of the
	    // image URI, and serves the most recently queued request first.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	            		.threadPriority(3)
	            		.memoryCacheSize(2097152)
	            		.denyCacheImageMultipleSizesInMemory()
	            		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
	            		.tasksProcessingOrder(QueueProcessingType.LIFO)
	            		.build();
	    return config;
	}
	
	
}
