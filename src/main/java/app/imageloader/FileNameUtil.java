/*
 * Takes the text after the last slash, or all the text if there is no slash.
 */
package app.imageloader;

public class FileNameUtil {

	/**
	 * 取地址中最后一个"/"之后的部分作为文件名
	 */
	public static String getFileName(String imageUrl) {
		return imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
	}
}
