/*
 * Wraps one List of MallProp; the setter keeps the given list reference.
 */
package com.elsarex.werewolf.model.home;

import java.util.List;

public class MallPropList {

	private List<MallProp> mallInfo;

	public List<MallProp> getMallInfo() {
		return mallInfo;
	}

	public void setMallInfo(List<MallProp> mallInfo) {
		this.mallInfo = mallInfo;
	}
}
