/*
 * An abstract contract with no parsing of its own, and subclasses build the result.
 */
package xhttpsdk.com;

/**
 * Stand-in for the HTTP SDK's JSON callback type: the parser calls these as it reads a document
 * of rows, and getObject hands back what the handler built.
 */
public abstract class jsnparseHandler {
	public abstract void startDocument() throws Exception;

	public abstract void endDocument() throws Exception;

	public abstract void startArray() throws Exception;

	public abstract void endArray(String name) throws Exception;

	public abstract void startRow() throws Exception;

	public abstract void endRow(String name) throws Exception;

	public abstract void onElement(String key, String val) throws Exception;

	public abstract Object getObject();
}
