/*
 * Serializable holder for three maps from a Long id to TMRespContentVO, one each for updated,
 * created and deleted items. They are public fields and also have getters and setters. Each map
 * starts empty, and the getters return the live maps.
 */
package com.dortefen.zijiban.module.common.content.data;

import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TMInforMationAcache implements Serializable{

	public Map<Long, TMRespContentVO> updateMap = new HashMap<Long, TMRespContentVO>();
	public Map<Long, TMRespContentVO> creatMap = new HashMap<Long, TMRespContentVO>();
	public Map<Long, TMRespContentVO> delectMap = new HashMap<Long, TMRespContentVO>();

	public Map<Long, TMRespContentVO> getUpDateMap() {
		return updateMap;
	}

	public void setUpDateMap(Map<Long, TMRespContentVO> upDateMap) {
		this.updateMap = upDateMap;
	}

	public Map<Long, TMRespContentVO> getCreatMap() {
		return creatMap;
	}

	public void setCreatMap(Map<Long, TMRespContentVO> creatMap) {
		this.creatMap = creatMap;
	}

	public Map<Long, TMRespContentVO> getDelectMap() {
		return delectMap;
	}

	public void setDelectMap(Map<Long, TMRespContentVO> delectMap) {
		this.delectMap = delectMap;
	}
	
	

}
