package com.tordalia.oxygen.util;

import android.content.Context;

import com.d.a.b.g_2;
import com.d.a.b.h;
import com.d.a.b.j;

public class ImageLoaderConfig{

	/**初始化ImageLoader*/
	public static void initImageLoader(Context context) {
		g_2.a().a(createConfig(context));
	}

	public static h createConfig(Context context){
	    h config = new j(context)
	            		.a(3)
	            		.b(2097152)
	            		.a()
	            		.a(new com.d.a.a.a.b.c())
	            		.a(com.d.a.b.a.h.LIFO)
	            		.b();
	    return config;
	}
	
	
}
