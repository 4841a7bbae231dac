/*
 * Builds the version endpoint at class load: the domain constant plus a fixed path.
 */
package com.dortefen.zijiban.rest.version;

/**
 * 版本接口Url
 */
public class TMVersionRestUrl {

	private static final String DOMAIN = "http://www.appserver.example";

	public static final String postTMVersion = DOMAIN
			+ "/other-rest/tmVersionController/postTMVersion";

}
