package com.ji.sell.helper;

import com.gavin.common.model.Image;

import java.util.Comparator;

/**
 * order the medias' information to a descending order
 */
public class ImageTimeComparator implements Comparator{

	/**
	 * Newest first: the larger time sorts earlier. Elements that are not Image throw
	 * ClassCastException.
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		Image image1 = (Image) obj1;
		Image image2 = (Image) obj2;
		
		if(image1.getTime() < image2.getTime()){
			return 1;
		}else if(image1.getTime() == image2.getTime()){
			return 0;
		}
		
		return -1;
	}

}
