/*
 * Holds one name and value pair of strings; both start empty rather than null and can be replaced
 * through the setters.
 */
package gts.jijipkgagaol.full;

public class Alert 
{
	private String _name;
	public String get_name() { return _name; }
	public void set_name(String _val) { _name = _val; }
	private String _value;
	public String get_value() { return _value; }
	public void set_value(String _val) { _value = _val; }
	
	public Alert()
	{
		_name = "";
		_value = "";
	}
}
