/*
 * Upload request whose only payload field, file, holds the photo as an unparsed String. Both
 * constructors leave file null until setFile runs.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class AndroidUploadIconRequest extends Request {

	public AndroidUploadIconRequest() {
	}

	public AndroidUploadIconRequest(String sessionId, String requestId, String clientId, String clientVersion) {
		super(sessionId, requestId, clientId, clientVersion);
	}

	// 照片文件
	private String file;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}
}
