/*
 * Builds the upload token endpoint URL by appending a fixed path to the shared domain constant.
 */
package com.dortefen.zijiban.rest.upload;

public class TMUploadRestUrl {

	private static final String DOMAIN = "http://www.sample-app.example";

	public static final String getTMUploadToken = DOMAIN + "/other-rest/tmUploadController/getTMUploadToken";

}
