/*
 * Parcelable gift catalogue item; the Parcel constructor and writeToParcel must walk the fields in
 * the same order so CREATOR can rebuild a Gift.
 */
package com.soldaria.mobileshow.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Gift info.
 * 
 */
public class Gift implements Parcelable{

	public String id;
	public int status;
	public int coin;
	public int praise;
	public String goodsname;
	public String goodspic;

	/**
	 * Reads id, goodsname, goodspic, then coin, praise, status; adding a field means inserting it
	 * at the same position in both methods.
	 */
	public Gift(Parcel in) {
		id = in.readString();
		goodsname = in.readString();
		goodspic = in.readString();
		coin = in.readInt();
		praise = in.readInt();
		status = in.readInt();

	}
	
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(goodsname);
		dest.writeString(goodspic);
		dest.writeInt(coin);
		dest.writeInt(praise);
		dest.writeInt(status);

	}

	public static final Creator<Gift> CREATOR = new Creator<Gift>() {

		@Override
		public Gift createFromParcel(Parcel source) {
			return new Gift(source);
		}

		@Override
		public Gift[] newArray(int size) {
			return new Gift[size];
		}

	};
}
