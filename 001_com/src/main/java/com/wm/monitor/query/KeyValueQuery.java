package com.wm.monitor.query;

import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.ValuesEmulator;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorException;
import com.wm.monitor.common.util.MonitorUtil;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A <code>KeyValueQuery</code> is tailored to the input parameters of a monitor or
 * transaction service. That is why we call it a "key-value" query.
 *
 * @see Query
 */
public class KeyValueQuery implements Serializable
{
  /** The version number of the class. This is used for
   * maintaining compatability between versions. */
  public static final long serialVersionUID = -3246293252846160888L;

  /**
   * Keyed by pipeline key. It may also hold the marker key "hasCustom".
   */
  Hashtable _valueSet = new Hashtable();

  /**
   *
   * The constructor for KeyValueQuery
   */
  public KeyValueQuery()
  {
    super();
  }


  /**
   *
   * The constructor for KeyValueQuery
   *
   * @param pipeline contains the key-value pairs
   * @exception MonitorException if the pipeline cannot be read
   */
  public KeyValueQuery(IData pipeline)
    throws MonitorException
  {
    // build the valueset from the pipeline
    IDataCursor cursor = pipeline.getCursor();
    // Only pairs with a non-null key and a non-null value are stored.
    Object value = null;
    String key = null;

    try {
      while (cursor.next()) {

        key = (String) cursor.getKey();
        value = cursor.getValue();
        Debug.logDebugPlus(4, 952, 119, key, value);

        if (key != null && value != null) {
          Long date = null;

          // Date keys are stored as the Long returned by MonitorUtil.parseDate, and an empty
          // string becomes 0. A value that is not a String throws ClassCastException, which is
          // rethrown as MonitorException.
          if (key.equalsIgnoreCase("fromDate") ||
              key.equalsIgnoreCase("toDate")) {
            date = (value != null && ((String) value).length()!= 0) ?
                      MonitorUtil.parseDate((String) value) : new Long(0);

            value = (Object) date;
          }

          // the "isAnd" input is stored as a Boolean
          if (key.equals("isAnd"))
            value = new Boolean(value == null ||
                                (value != null &&
                                 !((String) value).equalsIgnoreCase("false")));

          // The pair is stored first. "hasCustom" is then set to the string "true" for keys
          // containing "Input" (except the model name keys), for "stepID" and "role", and for a
          // non-empty "user". It is never reset to false.
          _valueSet.put(key, value);

          // model name inputs don't count as custom inputs
          if (((!key.equals("modelNameInput") &&
               !key.equals("modelNameInputList")) && key.indexOf("Input") != -1)	||
              key.equals("stepID")	|| key.equals("role") || (key.equals("user") && !value.equals("")))
              _valueSet.put("hasCustom", "true");
        }
      }

    } catch (Exception e) {
      // Any failure while reading the pipeline is wrapped in MonitorException.
      throw new MonitorException(e);
    } finally {
      cursor.destroy();
    }
  }


  /**
   * From an IData object fill in the hashtable.
   *
   * @param pipeline the input
   */
  public void setValueSet(IData pipeline)
  {
    // build the valueset from the pipeline
    IDataCursor cursor = pipeline.getCursor();

    // Values are copied as they are, with no date or Boolean conversion and no "hasCustom" marker.
    // Entries with other keys are kept.
    while (cursor.next()) {
      String key = (String) cursor.getKey();
      Object value = cursor.getValue();

      _valueSet.put(key, value);
    }

    cursor.destroy();
  }


  /**
   * Builds an IData object holding the
   * key and value pairs of the hashtable.
   *
   * @return the key-value pairs as IData
   */
  public IData getValueSet()
  {
    // A new IData is built on each call. Dates appear as Long and "isAnd" as Boolean.
    IData pipeline = IDataFactory.create();

    Set entrySet = _valueSet.entrySet();
    Iterator iter = entrySet.iterator();

    while (iter.hasNext()) {
      Map.Entry e = (Map.Entry) iter.next();
      ValuesEmulator.put(pipeline, (String) e.getKey(), e.getValue());
    }

    return pipeline;
  }


  /**
   * Add a key - value pair to the valueset.
   *
   * @param key the key
   * @param value the value
   */
  public void add(String key, Object value)
  {
    // Hashtable rejects a null key or value with NullPointerException.
    _valueSet.put(key, value);
  }

  /**
   * Removes a key-value pair from the valueset.
   *
   * @param key key which will be removed
   */
  public void remove(String key)
  {
    _valueSet.remove(key);
  }


  /**
   * Returns the string representation of the valueSet.
   *
   * @return the string representation of the valueSet
   */
  public String toString()
  {
    return _valueSet.toString();
  }
}
