/*
 * Plain holder pairing an offline-map city with the letter it is grouped under in the list.
 */
package app.offlinemap;

import com.amap.api.maps.offlinemap.OfflineMapCity;

/**
 * 离线地图列表的一项：城市及其分组字母（"A".."Z"，"#"，"@"）
 */
public class OfflineCityHolder {
	private OfflineMapCity city;
	private String sortLetter;

	public OfflineMapCity getCity() {
		return city;
	}

	public void setCity(OfflineMapCity city) {
		this.city = city;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
