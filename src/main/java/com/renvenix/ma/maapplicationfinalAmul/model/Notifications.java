/*
 * Holds one notification: its id, a member id, a read flag, date text, a message and an attached
 * MilkSlip, all as public fields with matching accessors.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class Notifications implements Serializable {
	
	public int getAppNotificationsId()
	{
		return AppNotificationsId;
	}
	public void setAppNotificationsId(int appNotificationsId)
	{
		AppNotificationsId = appNotificationsId;
	}
 
	public String getSabhasadId()
	{
		return SabhasadId;
	}
	public void setSabhasadId(String sabhasadId)
	{
		SabhasadId = sabhasadId;
	}
	public boolean isRead()
	{
		return isRead;
	}
	public void setRead(boolean isRead)
	{
		this.isRead = isRead;
	}
	public String getLastDate() {
		return lastDate;
	}
	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public String getNotificationMessage() {
		return NotificationMessage;
	}

	public void setNotificationMessage(String notificationMessage) {
		NotificationMessage = notificationMessage;
	}

	public MilkSlip getMilkSlip() {
		return milkSlip;
	}

	public void setMilkSlip(MilkSlip milkSlip) {
		this.milkSlip = milkSlip;
	}

	private static final long serialVersionUID = 3328021286404289529L;
	public  int AppNotificationsId;
	/**
	 * SabhasadId and lastDate start as empty strings, while NotificationMessage and milkSlip start
	 * as null until set.
	 */
	public  String SabhasadId = "";
	public  boolean isRead;
	public  String lastDate = "";
	public  String NotificationMessage;
	/**
	 * Java serialization of a notification whose milkSlip is non-null succeeds only if MilkSlip is
	 * Serializable too.
	 */
	public MilkSlip milkSlip;
 
}
