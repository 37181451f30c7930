package com.belvotix.constant;

import java.util.Arrays;
import java.util.List;

public class Constant {

	// DatabaseHelper column indexes whose values the bundled database stores encrypted
	public static final List<Integer> LIST_CATEGORY_FIELD_ENCRYPT = Arrays.asList(3);
	public static final List<Integer> LIST_PHRASE_FIELD_ENCRYPT = Arrays.asList(3, 4, 5, 6, 7, 8);
}
