/*
 * Holds one order record as strings: order number, amount, product ID, game, device ID, result and
 * signature, all starting empty. ShopSearchHandler fills one instance per parsed row. Accessor
 * names do not always match the fields: the money accessors use gt_payMoney, and the waresid
 * accessors use gt_pid.
 */
package gts.jijipkgagaol.full;

public class ShopSearch {

	private   String  gt_orderno  ="";
	private   String  gt_payMoney = "";
	private   String  gt_pid = "";
	private   String  gt_game = "";
	private   String  gt_deviceid = "";
	private   String  gt_result = "";
	private   String  gt_sign = "";
	
	public ShopSearch() 
	{ 
	      
	} 
	public String get_orderno() { 
	        return gt_orderno; 
	} 
	public void set_orderno(String _val) { 
	        gt_orderno = _val; 
	}
	public String get_money() { 
        return gt_payMoney; 
	} 
	public void set_money(String _val) { 
     gt_payMoney = _val; 
	}
	public String get_waresid() { 
        return gt_pid; 
	} 
	public void set_waresid(String _val) { 
     gt_pid = _val; 
	}
	
	public String get_game() { 
        return gt_game; 
	} 
	public void set_game(String _val) { 
     gt_game = _val; 
	}
	public String get_deviceid() { 
        return gt_deviceid; 
	} 
	public void set_deviceid(String _val) { 
     gt_deviceid = _val; 
	}
	public String get_result() { 
        return gt_result; 
	} 
	public void set_result(String _val) { 
     gt_result = _val; 
	}
	public String get_Sign() { 
        return gt_sign; 
	} 
	public void set_Sign(String _val) { 
     gt_sign = _val; 
	}
}
