/*
 * Mutable holder with no methods: strings start empty, lists empty, limit at 8 and finished false.
 */
package unnamed;

import java.util.ArrayList;

public final class ImportState2 {
	String name = "";
	String path = "";
	int limit = 8;
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<Integer> ids = new ArrayList<Integer>();
	ArrayList<String> paths = new ArrayList<String>();
	ArrayList<MessageItem> videos = new ArrayList<MessageItem>();
	boolean finished = false;
}
