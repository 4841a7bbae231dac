/*
 * Display and list helpers: unit conversion between dp and pixels using the screen density, screen
 * size in pixels, a null-or-empty list check, and random selection from a fixed list of image
 * URLs.
 */
package com.dortefen.zijiban.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TMToolsUtil {
	/**
	 * Filled once by the static block with 15 entries and never changed afterwards.
	 */
	private static List<String> photoList = new ArrayList<>();
	/**
	 * Seeded from the clock at class load, so picks differ between runs.
	 */
	private static Random random = new Random(System.currentTimeMillis());
	static {
		photoList.add("http://img.example/file/image/display?i=14531867180277534.jpg");
		photoList.add("http://img.example/file/image/display?i=14530776989888909.jpg");
		photoList.add("http://img.example/file/image/display?i=14521372315336520.jpg");
		photoList.add("http://img.example/file/image/display?i=14520064355901340.jpg");
		photoList.add("http://img.example/file/image/display?i=13695625701724803.jpg");
		photoList.add("http://img.example/file/image/display?i=13695181437322289.jpg");
		photoList.add("http://img.example/file/image/display?i=13694679528867818.jpg");
		photoList.add("http://img.example/file/image/display?i=13674485424580037.jpg");
		photoList.add("http://img.example/file/image/display?i=13671434679050553.jpg");
		photoList.add("http://img.example/file/image/display?i=13670634772561512.jpg");
		photoList.add("http://img.example/file/image/display?i=13667104733473447.jpg");
		photoList.add("http://img.example/file/image/display?i=10043228959726248.jpg");
		photoList.add("http://img.example/file/image/display?i=10038748569716662.jpg");
		photoList.add("http://img.example/file/image/display?i=9936943961865049.jpg");
		photoList.add("http://img.example/file/image/display?i=9936685629529122.jpg");
	}
	  public static  int dip2px(Context context, float dpValue) {
	        final float scale = context.getResources().getDisplayMetrics().density;
	        // Adding 0.5 before the cast rounds positive values to nearest, e.g. 3dp at density
	        // 1.5 gives 4.5 plus 0.5, so 5; negatives are truncated toward zero instead.
	        return (int) (dpValue * scale + 0.5f);
	 } 
	 
	 public static  int px2dip(Context context, float pxValue) {
	        final float scale = context.getResources().getDisplayMetrics().density;
	        // Same rounding in reverse, e.g. 5px at density 1.5 gives 3.33 plus 0.5, so 3.
	        return (int) (pxValue / scale + 0.5f);
	 }
	 
	 public static int screenWidth(Context context){
	    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	     DisplayMetrics dm = new DisplayMetrics();
	     // Fills a fresh metrics object from the default display; the result is in pixels.
	     windowManager.getDefaultDisplay().getMetrics(dm);
	     int screenWidth = dm.widthPixels;
	    return screenWidth;
	 }
	 
	public static int screenHeigth(Context context){
	    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	     DisplayMetrics dm = new DisplayMetrics();
	     windowManager.getDefaultDisplay().getMetrics(dm);
	     int screenHeigth = dm.heightPixels;
	    return screenHeigth;
	 }
	/**
	 * 判断列表是否为空
	 * @param list
	 * @return
	 */
	public static boolean empty(List<?> list){
        // Null counts as empty, so callers need no separate null check.
        return list==null || list.size()<=0;
	}

	public static String getRandomPhoto() {
		// nextInt of the list size yields an index from 0 to 14, each equally likely; the list is
		// never empty here.
		return photoList.get(random.nextInt(photoList.size()));
	}
}
