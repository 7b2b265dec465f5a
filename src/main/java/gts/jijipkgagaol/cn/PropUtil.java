/*
 * Maps a shop id string to a fresh name-and-price pair, taken from two parallel tables indexed by
 * id minus one.
 */
package gts.jijipkgagaol.cn;

/**
 * The shop's five props, ids "1" to "5" in the order analyzeProp names them. Each is priced as its
 * item in DDPeng's price table, pay ids 8 to 12.
 */
public class PropUtil {
	private static final String[] NAMES = { "重新排列", "时间倒流", "超级黑洞", "寒冰破敌", "连锁闪电" };
	/**
	 * Indexed in step with NAMES, so the two arrays must keep the same length and order.
	 */
	private static final int[] PRICES = { 1, 1, 1, 1, 2 };

	public static class Entiy {
		public String name;
		public int price;

		Entiy(String name, int price) {
			this.name = name;
			this.price = price;
		}
	}

	/**
	 * Any id other than "1" to "5" gives null.
	 */
	public Entiy getEnityById(String id) {
		for (int i = 0; i < NAMES.length; i++) {
			// Compares ids as strings, so "01" or " 1" match no prop.
			if (String.valueOf(i + 1).equals(id)) {
				return new Entiy(NAMES[i], PRICES[i]);
			}
		}
		return null;
	}
}
