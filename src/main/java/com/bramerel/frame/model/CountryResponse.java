package com.bramerel.frame.model;

import java.io.Serializable;

/** Reply of the country look-up (GetData.getCountryCode); none of its fields is read. */
public class CountryResponse implements Serializable {
}
