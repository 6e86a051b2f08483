/*
 * Carries weather and car wash index data for one city for three days, with each day a Weather
 * record of text fields.
 */
package com.tordalia.app.bean;

public class GetWeatherAndWashIndexBean extends OFBaseBean {
	
	public class GetWeatherAndWashIndex{
		public String city;
		public Weather today;
		public Weather tomorrow;
		public Weather afterTomorrow;
	}
	public class Weather{
		public String washIndex;
		public String img;
		public String weather;
		public String wind;
		public String temp;
	}
	public GetWeatherAndWashIndex detail;
}
