/*
 * Static lookup tables shared by the scanner: two sets of SHA-1 hex strings, a list of Android
 * permission names, and a list of package names.
 */
package unnamed;

/**
 * Holds only public static final arrays; the array references cannot be reassigned, but their
 * elements can still be changed by any code with access.
 */
public final class ScanLists {
	// SHA hex code
    public static final String[] knownSha1Hashes = new String[] {
            "e5ff4a07f3cd08b1ef0859bbf81d2a842ec1f837",
            "f08815843ccd5aaf4893e10c8db0a73175948fa6",
            "63900339890d8a9b1c7699d5d8786a0b0f910461",
            "424b8e2092741be252b1c8476af30131d9160ed2",
            "383cefe35fcb0a18322f98812f47932ad9fa8768",
            "ca210615c027576eb1300d573299b7f28a38b4e9",
            "3ca20761003f5f7f5d166b8bab60675f29a34ce6",
            "b30b577142e6ebe3053133c973469b432341ad46",
            "7125e32485704c9872f2076b495ba2fd131195d6",
            "a5386f764cc580718e2af0a2bfce1aeddfb4b726",
            "de34a2770c4c61a162691043314b5b1856432b4f",
            "5d88235b3e384fd6154ab83fef5c1bfb9efaa3ac",
            "81ad5ef122b0db6d1d6d001d6b4a2060d83c8794",
            "edeb8df524017179735432eba406c2835b316dd7",
            "4d73b30e127c70ec31819efaf4798e4e16c88a02",
            "98f49000bc12bd1900277659cb7891f0c95dc6a1",
            "db167c4b62146eb1779a2e5879dd8ce98e8a0f79",
            "280b455c51b135cbb855149f931ed727fda75128",
            "a0affca9a43bf95b5e5e9141f618e235fa63f27b",
            "022779cd01aec4e0184bc8eda54fd0c54a8f4238",
            "0ec2698c3283732b96771dd13a5990b596e1d87a",
            "afe4be5012a6378ee70a0fea8a82333445742464",
            "deefb1ee018df69eed5189c832dbc37cc67de10b",
            "46efe1378b6fe0b09bcd900b17188b4d570b6f98",
            "72586609d557a12b9188c2eba617022344d65739",
            "74a22cc987a464bb7431f944579b30b882df2e57",
            "d20d92176303de87f9c5c581985f5caf02d0bc8f",
            "7b0140e20535acc7edb511e66cfd2419e6691c6a",
            "75430dae7fdc17bbca2a9092199620ea9e0a624b",
            "be61dcbab963627852c0792e51013748ec53d2c1",
            "3d85bbde10db03203b36a6b9f1cafe51751355df",
            "c4f5e6f7d7db8ac66168889316b204fefed3c96e",
            "d067d8263157a6bebb08e742ee95da68896e0746",
            "dc9bbe155bb21b78f55cb3395ae9736ee80fe373",
            "ef1b6edbe4dac64e59ca8298cad500b3d541f128",
            "bab732cc517bcaa54ab79390e565aebbcd71c86f",
            "0b9d836e06930d3899cf36969a06db3152ad226a",
            "651cd7e4a55dcefdcdbfca87be5d4ecc939def78",
            "976c0afec52df2ed4e99563d9c68923723f2dbbb",
            "9c677b40adee31000adba243c9227bdc60ae520d",
            "712c253181e9e5bcb10fe1fb6df2b36299ad4740",
            "f5344acac765e1132947901c77fb66e9bc247ad1",
            "d066bb98cd111c1f4eeebb5b12f3e243471a8dac",
            "788bda55f96277b466c2e6dac82f55c08c790ee8",
            "0c4de761cea364d980ce96c5451930f77f621dfa",
            "e39863a2e024124cba2b4c9aad631e635a4926c9",
            "fdba8fa19fd518516fa9b4b9a009b1492df4826c",
            "78fc9bf486200566db1acebbd7b66315690cad12",
            "0f06fe8db2fc6490edf3a521b955ef464ddab8b4",
            "7c372831bb226d39aeb66693af77feec5d093c30",
            "4000727d0ed76cc89b551dec4be98f1782e65d6e"
    };

    /**
     * Three entries of 40 lowercase hex characters each, the length of a SHA-1 digest in hex. This
     * matches the form AppScanner produces with ScanUtils.sha1Hex for signer certificates, so a
     * lookup only matches if both sides use that same lowercase form.
     */
    public static final String[] signingSha1Hashes = new String[] {
            "27bb3ef30029988943bd33319b958741a3744798",
            "eb1deb4aac65e0ee4891f4ce4a5dd61d691cc0f5",
            "574d42064e8209cc4ba60cd6223b708eec1154ee"
    };

    /**
     * Android manifest permission names. The trailing comments number the positions 0 to 4, so any
     * code that refers to an entry by index depends on this order, and inserting or reordering
     * entries shifts every later index.
     */
    public static final String[] dangerousPermissions = new String[] {
            "android.permission.SEND_SMS", //0
            "android.permission.CALL_PRIVILEGED", //1
            "android.permission.READ_PHONE_STATE", //2
            "android.permission.RECORD_AUDIO", //3
            "android.permission.CALL_PHONE" //4
    };

	/**
	 * Package names held as plain strings. The comments count entries: "10" follows the tenth name
	 * and "20" follows the twentieth, for 26 names in all. A new entry should keep these markers
	 * accurate.
	 */
	public static final String[] popularPackages = {
			"com.android.chrome",
			"com.android.vending",
			"com.facebook.katana",
			"com.facebook.lite",
			"com.facebook.orca",
			"com.zing.zalo",
			"com.zing.mp3",
			"com.mojang.minecraftpe",
			"vStudio.Android.Camera360",
			"com.instagram.android",
			// 10
			"com.vng.inputmethod.labankey",
			"com.cpuid.cpu_z",
			"com.maxmpz.audioplayer.unlock",
	        "com.google.android.youtube",
	        "com.google.android.youtube.googletv",
	        "com.google.android.apps.maps",
	        "com.google.android.gm",
	        "com.google.android.apps.docs",
	        "org.mozilla.firefox",
	        "com.google.android.apps.photos",
			// 20
	        "com.google.android.apps.translate",
	        "com.google.android.play.games",
	        "com.google.android.apps.docs.editors.docs",
	        "com.google.android.googlequicksearchbox",
	        "com.google.android.apps.docs.editors.sheets",
	        "com.google.android.talk"
	};
}
