package com.dortefen.zijiban.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *此类为 该项目下与 编写友盟统计的时候所需要的方法
 *现包含的相关的方法如下:
 *1、设置场景（设置app类型）
 *2、设置appkey 和渠道 Id
 *3、Activity 的统计
 *4、按类名统计指定的Activity：setUMActivityCustomNameOnResume 和 setUMActivityCustomNameOnPause
 *5、Fragment 的统计
 *6、账号统计、事件统计、错误统计
 */

public class TMYouMengUtil {
	/**
	 * 默认 App场景模式
	 * @param context
     */
	public static void setScenType(Context context,MobclickAgent.EScenarioType etype){
			MobclickAgent.setScenarioType(context, etype);
	}
	/**
	 * 设置 appKey和渠道Id
	 */
	public static void setUMAppKeyAndChannelId(Context context, String appKey, String channeId){
			MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,appKey,channeId));
	}


	/**
	 * 设置 appKey、渠道Id和场景模式
	 */
	public void setUMAppKeyAndChannelId(Context context, String appKey, String channeId, MobclickAgent.EScenarioType eType){
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,appKey,channeId,eType));
	}
	/**
	 * 默认场景模式  isCrashEnable 是否启用错误报告，true 表示启用，false 表示关闭
	 */
	public static void setUMAppKeyAndChannelId(Context context, String appKey, String channeId, MobclickAgent.EScenarioType eType,Boolean isCrashEnable){
			MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,appKey,channeId,eType,isCrashEnable));
	}

	/**
	 *关于 启动Activity范围内的统计
	 */
		//在activity的onResume()方法中执行
		public static void setUMActivityOnResume(Context context){
			MobclickAgent.onResume(context);
		}
		//在activity的onPause()方法中执行
	    public static void setUMActivityOnPause(Context context){
		   MobclickAgent.onPause(context);
	    }

	//禁用默认的页面统计方式
	public static void forbidDefaultPageStatisticsWay(){
		MobclickAgent.openActivityDurationTrack(false);
	}
	//按类名统计指定的Activity
	public static void setUMActivityCustomNameOnResume(Context context,String customClassName){
		//在Activity 的 onResume 里面传入本类名
		MobclickAgent.onPageStart(customClassName);
		MobclickAgent.onResume(context);
	};

	public static void setUMActivityCustomNameOnPause(Context context,String customClassName){
		//在Activity 的 onPause 里面传入本类名
		MobclickAgent.onPageEnd(customClassName);
		MobclickAgent.onPause(context);
	};
	/**
	 *
	 * 关于Fragment范围内的统计
	 * onPageStart 与 onPageEnd 必须保证每一对匹配调用
	 */

	public static void setUMFragmentActivityOnResume(Context context){
		MobclickAgent.onResume(context);}
	public static void setUMFragmentActivityOnPause(Context context){MobclickAgent.onPause(context);};
	//在所在的Fragment中启动 这个方法，相当于 该Activity 的Onresume

	public static void setUMFragmentOnResume(String customClassName){
		MobclickAgent.onPageStart(customClassName);

	}

	public static void setUMFragmentOnPause(String customClassName){
		MobclickAgent.onPageEnd(customClassName);
	}


	//设置友盟统计 session 间隔 单位：毫秒
	public static void setSessionTimeInterval(Long interval){
		MobclickAgent.setSessionContinueMillis(interval);
	}


	/** 关于异常捕获
	 * 禁用sdk的错误捕获功能
	 */

	public static void colseExceptionStatistics(){
		MobclickAgent.setCatchUncaughtExceptions(false);

	}
	// 以下代码可以手动统计错误异常至友盟服务器
	public  static void reportError(Context context, String error){
		MobclickAgent.reportError(context,error);
	};
	public static void reportError(Context context, Throwable e) {
		MobclickAgent.reportError(context,e);
	}
	/**
	 * 自定义事件统计
	 * @param context            //上下文
	 * @param eventId            //开发者在管理台为自己的应用创建的id
	 */
	public static void onEvent(Context context, String eventId){
		MobclickAgent.onEvent(context,eventId);
	}

	/**
	 *
	 * @param context            //上下文
	 * @param eventId            //开发者在管理台为自己的应用创建的id
	 * @param map_value          //当前事件的属性和取值 （key,value）
	 */

	public static void onEvent(Context context, String eventId,HashMap map_value){
		MobclickAgent.onEvent(context,eventId,map_value);

	}

	/**
	 * 含有数值的事件统计
	 * @param context
	 * @param eventId		//开发者在管理台为自己的应用创建的id
	 * @param map_value		//当前事件的属性和取值（key，value）
	 * @param duration		//自定义的数值
	 *
	 */
	public static void onEventValue(Context context, String eventId, Map<String, String> map_value, int duration){
		MobclickAgent.onEventValue(context,eventId,map_value,duration);
	}
	/**
	 * 按路径对事件的属性值进行统计
	 * @param context
     * @param keyPaths
     * @param value
	 *
	 */
	public static void onEvent(Context context, List keyPaths, int value,String labels){
		MobclickAgent.onEvent(context,keyPaths,value,labels);
	}

	//程序退出前保存统计数据
	public static void onKillProcess(Context context){
		MobclickAgent.onKillProcess(context);
	}

	//应用自己的账号
	public static void  statisticsOnselfAccount(String onselfAccountId){
		MobclickAgent.onProfileSignIn(onselfAccountId);
	}

	//provide 为账号来源
	public static void  statisticsOtherAccount(String provide,String onselfAccountId){
		MobclickAgent.onProfileSignIn(provide,onselfAccountId);
	}

	//启用加密，关闭加密
	public static void enableEncrypt(Boolean isEncrypt){
		MobclickAgent.enableEncrypt(isEncrypt);
	}

	/**
	 *
	 * 统计用户之间的社交联系
	 *
	 *
	 * @param context				//上下文
	 * @param origin				//该社交平台的 上传id
	 * @param targetId			//其他平台的编码id
	 * @param targetName		//其他平台的别名
	 * @param gender				//其他平台的性别
	 */
	public static void socialContactStatistics(Context context, String origin, String targetId, String targetName, UMPlatformData.GENDER gender){
		UMPlatformData umPlatformData = new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO,origin);
		umPlatformData.setGender(gender);
		umPlatformData.setWeiboId(targetId);
		umPlatformData.setName(targetName);

		MobclickAgent.onSocialEvent(context,umPlatformData);
	}


}
