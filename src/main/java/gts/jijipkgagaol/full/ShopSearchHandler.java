/*
 * Turns parser callbacks into a list of ShopSearch records: startDocument creates the list,
 * startRow opens a record, onElement fills it by key and endRow appends it. The code relies on
 * that order, since an endRow arriving before startDocument finds no list. getObject and get
 * expose the result.
 */
package gts.jijipkgagaol.full;

import java.util.LinkedList;
import java.util.List;

import xhttpsdk.com.jsnparseHandler;

public class ShopSearchHandler extends jsnparseHandler
{
   public  List<ShopSearch> mylist;
 
   public ShopSearch detail = null;

   @Override
   public void endArray(String name) throws Exception {

   }

   @Override
   public void endDocument() throws Exception {

   }

   @Override
   public void endRow(String name) throws Exception {
      mylist.add(detail);
      // With detail cleared, elements that arrive before the next startRow are ignored.
      detail = null;

   }

   @Override
   public Object getObject() {
      return mylist;
   }

   @Override
   public void onElement(String key, String val) throws Exception {
   	// Values that arrive outside a row are dropped, as are any keys not matched below.
   	if(detail != null){
      if (key.equals("gt_orderno")) {
         detail.set_orderno(val);
      }
      else if(key.equals("gt_payMoney")) {
         detail.set_money(val);
      }
      else if(key.equals("gt_pid")) {
         detail.set_waresid(val);
      }
      else if(key.equals("gt_game")) {
         detail.set_game(val);
      }
      else if(key.equals("gt_deviceid")) {
         detail.set_deviceid(val);
      }
      else if(key.equals("gt_result")) {
          detail.set_result(val);
      }
      else if(key.equals("gt_sign")) {
          detail.set_Sign(val);
       }   
      
  }
}

   @Override
   public void startArray() throws Exception {
      
   }

   @Override
   public void startDocument() throws Exception {
      mylist = new LinkedList<ShopSearch>();
     
   }

   @Override
   public void startRow() throws Exception {
      detail = new ShopSearch();

   }

   public ShopSearch get(int i){
        // Indexing a LinkedList walks from one end of the list, so each call costs time
        // proportional to the position.
        return mylist.get(i);
      } 

}
