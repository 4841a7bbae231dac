/*
 * Defines the callbacks a release view implements to receive results: upload progress as a percent
 * for a keyed file path, an upload token, a finished file upload, the released content list and a
 * map location.
 */
package com.dortefen.zijiban.module.common.release.view;

import com.dortefen.zijiban.common.base.ITMBaseView;
import com.dortefen.zijiban.common.vender.map.entity.TMLocationEntity;
import com.dortefen.zijiban.common.vender.upload.entity.FileUploadEntity;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.List;

public interface ITMReleaseView extends ITMBaseView{

	void upLoadImageProgress(String key,String filePath, double percent);
		
	void getTokenSuccess(String token);

	void uploadFileSuccess(FileUploadEntity fileUploadEntity);

	void releaseSuccess(List<TMRespContentVO> tmRespContentVOList);
	
	void mapLocationSuccess(TMLocationEntity locEntity);

}
