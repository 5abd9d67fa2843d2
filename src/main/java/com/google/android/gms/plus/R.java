package com.google.android.gms.plus;

/**
 * Android resource identifiers.
 */
public final class R {

	/** Resource identifiers for drawables. */
	public static final class drawable {
		public static int ic_plusone_medium_off_client = 2131230974;
		public static int ic_plusone_small_off_client = 2131230975;
		public static int ic_plusone_standard_off_client = 2131230976; 
		public static int ic_plusone_tall_off_client = 2131230977;

		private drawable() {
		}
	}

	private R() {
	}
}
