/*
 * Holds a report response: a status code, time, message and a list of entries, each pairing a time
 * string with a description.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 战报实体
 */
public class BattlefieldReportEntity implements Serializable {
	private static final long serialVersionUID = -2743990452685529710L;
	public int ret;
	public int time;
	public String msg;
	public List<BattleFieldReportItem> result;

	public class BattleFieldReportItem implements Serializable {
		private static final long serialVersionUID = -543427050820554445L;
		public String time;
		public String desc;
	}

}
