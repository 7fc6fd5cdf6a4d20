package com.wm.monitor.db;

import com.wm.monitor.common.util.DBMessages;
import com.wm.monitor.common.util.DbMsgUtil;
import com.wm.monitor.common.util.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Table held in memory as a list of Object[] rows, with a row cursor and paging over it. Rows read
 * from a ResultSet are normalized by column label as they are read.
 */
public class BasicList implements Constants, TableConstants, Serializable {

	private static final long serialVersionUID = 8445726153583706826L;

	protected int _numRows = 0;
	protected List _list = null;
	protected ListInfo _linfo = null;
  private Locale _loc = null;
  private ResourceBundle _dbrb = null;

  //Returns the field labels for the BasicList
  public String[] getFields() {
  	return _linfo.getFieldLabels();
  }
  public int getFieldCount() {
  	return _linfo.getFieldCount();
  }
  public int getRowCount() {
  	return _numRows;
  }

  //******************************
  //Constructors
  //******************************
  public BasicList() {
  }
  public BasicList(ResultSet rs) throws SQLException {
  	this(rs, null, null);
  }
  public BasicList(ResultSet rs, boolean localize) throws SQLException {
  	this(rs, null, null, localize, false);
  }
  public BasicList(ResultSet rs, boolean localize, boolean isArchive) throws SQLException {
  	this(rs, null, null, localize, isArchive);
  }
  public BasicList(ResultSet rs, ListInfo li) throws SQLException {
  	this(rs, li, null);
  }
  public BasicList(ResultSet rs, ListInfo li, Locale loc) throws SQLException {
		this(rs, li, loc, true, false);
  }
  public BasicList(ResultSet rs, ListInfo li, Locale loc, boolean localize, boolean isArchive) throws SQLException {
  	// The field is still null here, so a null li always leads to a ListInfo built from rs.
  	_linfo = (li == null) ? _linfo : li;
  	if(_linfo == null) {
	    Debug.logDebugPlus(3, 50, 120);
			_linfo = new ListInfo(rs);
  	}
  	if (loc == null) {
  		_loc = Locale.getDefault();
  		_dbrb = ResourceBundle.getBundle(DBMessages.class.getName(), _loc);
  	} else {
  		_loc = loc;
  		_dbrb = ResourceBundle.getBundle(DBMessages.class.getName(), _loc);
  	}
  	SimpleDateFormat fmtMillis = new SimpleDateFormat(_dbrb.getString("timestrMillis"), _loc);
  	SimpleDateFormat fmtSecs = new SimpleDateFormat(_dbrb.getString("timestrSeconds"), _loc);
  	SimpleDateFormat fmtMins = new SimpleDateFormat(_dbrb.getString("timestrMinutes"), _loc);
 
    _list = new ArrayList();
    int numFlds = _linfo.getFieldCount();
    Debug.logDebugPlus(3, 51, 120, new Integer(numFlds));

    Method m;
    Object o;
    // One array is reused for every getter call; it only ever holds the 1-based column number.
    Object[] params = new Object[1];
    while(rs.next()) {
      Object[] arr = new Object[numFlds];

      for(int i = 0; i < numFlds; i++) {
        params[0] = new Integer(i + 1);  //use number expected by SQL functions, e.g. 1 vs 0

        m = _linfo.getGetMethod(i);
        o = null;
        try {
          // The getter for column i is called reflectively on rs. Any failure is logged and the
          // value becomes null.
          o = m.invoke(rs, (Object[]) params);
        } catch(Exception e) {
          Debug.logDebugPlus(3, 67, 120, new Object[] {m, rs, params[0], e});
          o = null;
        }

				//******************************
				//Normalize based on data type
				if(_linfo.getFieldLabel(i).indexOf("STATUSDECODE") >= 0) {
					// STATUSDECODE matches anywhere in the label. Integer.parseInt also throws
					// NumberFormatException for null, so a null status decodes as 0.
					try {
						arr[i] = DbUtil.getStatusDecode(Integer.parseInt((String) o), _dbrb);
					} catch(NumberFormatException n) {
						//STATUSDECODE value is null or not numeric
						arr[i] = DbUtil.getStatusDecode(0, _dbrb);
					}
				} else if(_linfo.getFieldLabel(i).equals("ACTIONDECODE")) {
					// A null or non-numeric value here throws NumberFormatException out of the
					// constructor. The same holds for SYSTEMDECODE and AUDITTYPEDECODE.
					arr[i] = DbUtil.getActionDecode(Integer.parseInt((String) o), _dbrb);
				} else if(localize && _linfo.getFieldLabel(i).equals("ENTRYTYPE")) {
					//without localization the integer code is kept as is
					arr[i] = DbUtil.getEntTypeDecode((Integer) o, _dbrb);
				} else if(_linfo.getFieldLabel(i).equals("PROCESSKEYDECODE")) {
					arr[i] = DbUtil.getProcessLabel((String) o);
				} else if(_linfo.getFieldLabel(i).equals("SYSTEMDECODE")) {
					arr[i] = DbUtil.getSystemDecode(Integer.parseInt((String) o));
				} else if(_linfo.getFieldLabel(i).equals("AUDITTYPEDECODE")) {
					arr[i] = DbUtil.getStatus4Decode(Integer.parseInt((String) o));
				} else if(_linfo.getFieldLabel(i).equals("CTRL_INSERT_DT") || _linfo.getFieldLabel(i).equals("CTRL_UPDATE_DT")) {
					//set the value to the String readable value
					arr[i] = (o == null) ? null : (String) fmtSecs.format((Timestamp) o);
				} else if(_linfo.getFieldLabel(i).equals("AUDITTIMESTAMP")
						|| _linfo.getFieldLabel(i).equals("ENQUEUETIMESTAMP")
						|| _linfo.getFieldLabel(i).equals("LASTTIME")
						|| _linfo.getFieldLabel(i).equals("DEPLOYMENTTIME")
						|| _linfo.getFieldLabel(i).equals("DEPLOYMENTTIMESTAMP")
						|| _linfo.getFieldLabel(i).equals("FIRSTTIME")) {
					// The value is shifted by the zone and DST offsets of the JVM default time
					// zone, not the list locale, and stored as a Long. For a zone at UTC+1 during
					// DST, 3,600,000 + 3,600,000 = 7,200,000 ms are added. A null value leaves the
					// cell null. A Long read from an epoch-millisecond column is kept as it is.
					if(o instanceof Long) {
						arr[i] = o;
					} else if(o != null) {
						//retrieve the value of the millis
						long getTime = ((Timestamp) o).getTime();
						//create a calendar in the current time zone
						GregorianCalendar cal = new GregorianCalendar();
						//set the time to the retrieved o
						cal.setTimeInMillis(getTime);
						//shift the timezone to the current locale
						//time zone offset accounts for any offset when current time is not in daylight savings
						//DST offset accounts for the hour shift when the current time is during daylight savings
						Date localTime = new Date(getTime
								+ cal.get(Calendar.ZONE_OFFSET)
								+ cal.get(Calendar.DST_OFFSET));
						//set the value to the local time in millis in the long format
						arr[i] = localTime.getTime();
					}
				} else if(_linfo.getFieldLabel(i).equals("DATEVALUE")) {
					// Archive rows get the shifted millisecond Long; other rows get the unshifted
					// value formatted to seconds.
					if(isArchive) {
						if(o != null) {
							//retrieve the value of the millis
							long getTime = ((Timestamp) o).getTime();
							//create a calendar in the current time zone
							GregorianCalendar cal = new GregorianCalendar();
							//set the time to the retrieved o
							cal.setTimeInMillis(getTime);
							//shift the timezone to the current locale
							//time zone offset accounts for any offset when current time is not in daylight savings
							//DST offset accounts for the hour shift when the current time is during daylight savings
							Date localTime = new Date(getTime
									+ cal.get(Calendar.ZONE_OFFSET)
									+ cal.get(Calendar.DST_OFFSET));
							//set the value to the local time in millis in the long format
							arr[i] = localTime.getTime();
						}
					} else {
						arr[i] = (o == null) ? null : (String) fmtSecs.format((Timestamp) o);
					}
				} else if(_linfo.getFieldLabel(i).indexOf("TIMESTRING") > 0
						|| _linfo.getFieldLabel(i).equals("INST_STRT_EPOCH_STRING")
						|| _linfo.getFieldLabel(i).equals("INST_COMP_EPOCH_STRING")
						|| _linfo.getFieldLabel(i).equals("INST_FAIL_EPOCH_STRING")) {
					// indexOf > 0 requires TIMESTRING to follow at least one character, so a label
					// that begins with TIMESTRING does not match. Matching values are shifted as
					// above, then formatted with milliseconds.
					if(o != null) {
						//retrieve the value of the millis
						// an epoch column (INST_*_EPOCH_STRING) is read as its text
						long getTime = (o instanceof String) ? Long.parseLong((String) o) : ((Timestamp) o).getTime();
						//create a calendar in the current time zone
						GregorianCalendar cal = new GregorianCalendar();
						//set the time to the retrieved o
						cal.setTimeInMillis(getTime);
						//shift the timezone to the current locale
						//time zone offset accounts for any offset when current time is not in daylight savings
						//DST offset accounts for the hour shift when the current time is during daylight savings
						Date localTime = new Date(getTime
								+ cal.get(Calendar.ZONE_OFFSET)
								+ cal.get(Calendar.DST_OFFSET));
						//set the value with the local date in string format with millis for current locale
						arr[i] = fmtMillis.format(localTime);
					}
				} else if(_linfo.getFieldLabel(i).equals("DEPL_EPOCH_STRING")) {
					//the field holds the epoch time as a string
					if(o != null) {
						Date dt = new Date(new Long((String) o).longValue());
						//set the value with the local date in string format with no millis for the current locale
						arr[i] = fmtMins.format(dt);
					}
				} else if(ListInfo.BIN_COLS.contains(_linfo.getFieldLabel(i))) {
					// Binary columns are read to the end into a byte[]. A null stream leaves the
					// cell null, and an IOException is logged and also leaves it null.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					try {
						InputStream is = (InputStream) o;
						if (is != null) {
							byte b[] = new byte[1024];
							int count = 0;
	
							// read returns -1 only at end of stream, so a zero-byte read just
							// loops again.
							while((count = is.read(b, 0, 1024)) > -1){
								baos.write(b, 0, count);
							}
							baos.close();
							arr[i] = baos.toByteArray();                                   
						}
					}
					catch(IOException e) {
						Debug.logDebug(0, 120, Debug.stackTraceToString(e));
						Debug.logError(31, 119, e.toString());
					}
				} else if(o instanceof String) {
					// Strings from all other columns are trimmed; other types are stored as
					// returned.
					arr[i] = (o == null) ? null : ((String) o).trim();
				} else {
					arr[i] = o;
				}
      }

      _list.add(arr);

    }

    // _numRows caches the row count. Every change to _list must refresh it and then call
    // setPageVars.
    _numRows = _list.size();
    Debug.logDebugPlus(3, 54, 120, new Integer(_numRows));

    // This also places the cursor before the first row, since pageNum starts at 0.
    setPageVars();
	}

	public BasicList(String[] fldLabels, int[] types) {
		this(fldLabels, types, null);
	}

  /**
   * Constructor when used to create template lists.  Note that row(s) must
   * be added programmatically for this to be useful.
   */
  public BasicList(String[] fldLabels, int[] types, Locale loc) {
    _linfo = new ListInfo(fldLabels, types);
    _list = new ArrayList();
    _loc = loc;
  	if (loc == null) {
  		_loc = Locale.getDefault();
  		_dbrb = ResourceBundle.getBundle(DBMessages.class.getName(), _loc);
  	} else {
  		_loc = loc;
  		_dbrb = ResourceBundle.getBundle(DBMessages.class.getName(), _loc);
  	}
    _numRows = _list.size(); // 0
    setPageVars();
  }

  /**
   * Constructor when used to create template lists.  Note that row(s) must
   * be added programmatically for this to be useful.  This constructor
   * automatically determines the field types for you.
   */
  public BasicList(String[] fldLabels, Object[] sampleRow) {
  	this(fldLabels, sampleRow, null);
  }

  /**
   * Constructor when used to create template lists.  Note that row(s) must
   * be added programmatically for this to be useful.  This constructor
   * automatically determines the field types for you.
   */
  public BasicList(String[] fldLabels, Object[] sampleRow, Locale loc) {
    _linfo = new ListInfo(fldLabels, sampleRow);
    _list = new ArrayList();
    _loc = loc;
  	if (loc == null) {
  		_loc = Locale.getDefault();
  		_dbrb = ResourceBundle.getBundle(DBMessages.class.getName(), _loc);
  	} else {
  		_loc = loc;
  		_dbrb = ResourceBundle.getBundle(DBMessages.class.getName(), _loc);
  	}
    _numRows = _list.size(); // 0
    setPageVars();
  }

  /**
   * Constructor when used to create model lists.  This constructor
   * automatically determines the field types for you.
   */
  public BasicList(String[] fldLabels, List values) {
    this(fldLabels, values, null);
  }

  /**
   * Constructor when used to create model lists.  This constructor
   * automatically determines the field types for you.
   */
  public BasicList(String[] fldLabels, List values, Locale loc) {
    // The first row serves as the type sample, so an empty list throws IndexOutOfBoundsException.
    // The caller's list becomes _list itself, so later changes to it show through.
    this(fldLabels, (Object[]) values.get(0), loc);
    _list = values;
    _numRows = _list.size();
    setPageVars();
  }

  //******************************
  //Recordset Cursor like operations
  //******************************
  public ListInfo getListInfo() {
  	return _linfo;
  }

  public void useWsColumnNames() {
    _linfo.useWsColumnNames();
  }

  /**
   * Cursor position; -1 means before the first row. Row and page navigation share it.
   */
  int index = -1;

  public BasicList absolute(int index) {
    // A negative index goes before the first row, and one past the end goes to the last row. With
    // 5 rows, absolute(9) gives 4; with no rows, any index gives -1.
    this.index = (index < 0) ? -1 : ((index >= _numRows) ? _numRows - 1 : index);
    return this;
  }
  public BasicList beforeFirst() {
    this.index = -1;
    return this;
  }
  public BasicList first() {
    this.index = 0;
    return this;
  }
  public BasicList last() {
    this.index = _numRows - 1;
    return this;
  }
  /**
   * Stops on the last row and returns false without moving.
   */
  public boolean next() {
    if(index < _numRows - 1) {
      index++;

      return true;
    }

    return false;
  }

  /**
   * Never goes back to -1; from row 0 it returns false.
   */
  public boolean previous() {
    if(index > 0) {
      index--;

      return true;
    }

    return false;
  }

  /**
   * pageNum is 0-based.
   */
  int pageSize = 20;
  int pageNum;
  int totalPages;
  int pageBegin;
  int pageEnd;

  //******************************
  //Paging Operations
  //******************************
  private void setPageVars() {
    // Ceiling division: 45 rows at 20 per page give 3 pages, 40 rows give 2, and no rows give 0.
    totalPages = (_numRows % pageSize > 0) ? _numRows / pageSize + 1 : _numRows / pageSize;
    setPageBounds();
  }
  private void setPageBounds() {
    // pageEnd is exclusive and capped at the row count. Page 2 of 45 rows at 20 per page spans
    // rows 40 to 44.
    pageBegin = pageNum * pageSize;
    pageEnd = (pageBegin + pageSize >= _numRows) ? _numRows : pageBegin + pageSize;

    // Every page change moves the cursor just before the page's first row, so nextInPage then
    // lands on it.
    index = pageBegin - 1;

    Debug.logDebugPlus(4, 56, 120, new Integer(pageBegin), new Integer(pageEnd));
    Debug.logDebugPlus(4, 57, 120, new Integer(pageNum), new Integer(pageSize));
    Debug.logDebugPlus(4, 55, 120, new Integer(index));
  }

  public void setPageSize(int size) {
    // Zero or negative sizes fall back to 20.
    pageSize = (size > 0) ? size : 20;
    setPageVars();
  }
  public int getPageSize() {
    return pageSize;
  }
  public int getCurrentPage() {
    return pageNum;
  }
  public int getTotalPages() {
    return totalPages;
  }
  public boolean hasNextPage() {
    if(pageNum < totalPages - 1) {
      return true;
    }
    return false;
  }
  public boolean hasPreviousPage() {
    if(pageNum > 0) {
      return true;
    }
    return false;
  }
  public BasicList setPage(int page) {
    // Clamps the page to the range 0 to totalPages - 1.
    pageNum = (page <= 0) ? 0 : ((page >= totalPages) ? totalPages - 1 : page);
    setPageBounds();
    return this;
  }
  public BasicList firstPage() {
    pageNum = 0;
    setPageBounds();
    return this;
  }
  public BasicList lastPage() {
    pageNum = totalPages - 1;
    setPageBounds();
    return this;
  }
  public boolean nextPage() {
    if(pageNum < totalPages - 1) {
      pageNum++;
      setPageBounds();

      return true;
    }

    return false;
  }

  public boolean previousPage() {
    if(pageNum > 0) {
      pageNum--;
      setPageBounds();

      return true;
    }

    return false;
  }

  //******************************
  //Navigation in paged environment
  //******************************
  public BasicList absoluteInPage(int index) {
    // index is relative to the page: on page 1 at 20 per page, absoluteInPage(3) selects row 23. A
    // negative index goes before the page, and pageSize or more goes to the page's last row.
    this.index = (index < 0) ? pageBegin - 1 : ((index >= pageSize) ? pageEnd - 1 : pageBegin + index);
    return this;
  }
  public BasicList beforeFirstInPage() {
    this.index = pageBegin - 1;
    return this;
  }
  public BasicList firstInPage() {
    this.index = pageBegin;
    return this;
  }
  public BasicList lastInPage() {
    this.index = pageEnd - 1;
    return this;
  }
  public boolean nextInPage() {
    if(index < pageEnd - 1) {
      index++;

      return true;
    }

    return false;
  }
  public boolean previousInPage() {
    // Stops on the page's first row rather than before it.
    if(index > pageBegin) {
      index--;

      return true;
    }

    return false;
  }

  //******************************
  //get one row of the list
  //******************************
  public Object[] getRow() {
    Object[] arr = null;

    // Null when the list is empty or the cursor is past the end.
    if(_numRows > 0 && index >= 0 && index < _numRows) {
      arr = (Object[]) _list.get(index);
    }

    return arr;

  }

  public int getIndex(String colName) {
    return _linfo.getIndex(colName);
  }

  //******************************
  //order the entire list by column
  //******************************
  //sorts by string version of column name
  public BasicList sort(String sortColName) {
    return sort(_linfo.getIndex(sortColName), true, false);
  }

  //sorts by string version of column name
  public BasicList sort(String sortColName, boolean sortAsc) {
  	// Columns with a model list column type other than -1, and AUDITTIMESTAMP and LASTTIME, sort
  	// with StringToLongComparator. All others sort by field type.
  	if(_linfo.getModelListColumnType(sortColName) == -1
  			&& !sortColName.equals("AUDITTIMESTAMP")) {
  		if(_linfo.getModelListColumnType(sortColName) == -1
  				&& !sortColName.equals("LASTTIME")) {
  			return sort(_linfo.getIndex(sortColName), sortAsc, false);
  		}
   		return sort(_linfo.getIndex(sortColName), sortAsc, true);
  	} else	{
    	return sort(_linfo.getIndex(sortColName), sortAsc, true);
  	}
  }

  //sorts by index of column
  public BasicList sort(int sortColIdx) {
    return sort(sortColIdx, true, false);
  }

  /**
   * stringToLongColumn takes precedence over the field type. Otherwise types 2, 3 and 4 compare
   * numerically and 1 and 5 by collation, and any other type throws RuntimeException.
   */
  public BasicList sort(int sortColIdx, boolean sortAsc, boolean stringToLongColumn) {
    Object[][] objArr = new Object[_numRows][];
    for(int i = 0; i < _numRows; i++) {
      objArr[i] = (Object[]) _list.get(i);
    }

    Comparator c;

    int type = _linfo.getFieldType(sortColIdx);
    
    if (stringToLongColumn) {
    	c = new StringToLongComparator(sortAsc);
    } else if(type == 2 || type == 3 || type == 4) {
      c = new NumericComparator(sortAsc);
    } else if(type == 1 || type == 5) {
      c = new StringComparator(sortAsc);
    } else {
      throw new RuntimeException(DbMsgUtil.msg("120.62", _linfo.getFieldLabel(sortColIdx)));
    }

    // quickSort leaves ranges of six rows or fewer unsorted; the insertionSort below finishes
    // them.
    quickSort(objArr, sortColIdx, 0, _numRows - 1, c);

    _list = new ArrayList(Arrays.asList(objArr));

    //do one more insertion sort to clean up
    insertionSort(objArr, sortColIdx, 0, _numRows - 1, c);
    // Arrays.asList is fixed-size, so copying into an ArrayList keeps remove and addAll working on
    // _list.
    List l = Arrays.asList(objArr);
    _list = new ArrayList(l);
    return this;
  }

  /**
   * Median-of-three: left, med and right are ordered first, then the pivot is parked at right - 1.
   * That lets a[left] and a[right - 1] bound the inner scans without index checks. Ranges of six
   * rows or fewer are skipped.
   */
  private void quickSort(Object[][] a, int sortColIdx, int left, int right, Comparator c) {
    if(right - left > 4) {
      int med = (right + left) / 2;
      if(c.compare(a[left][sortColIdx], a[med][sortColIdx]) > 0) {
        swap(a, left, med);
      }
      if(c.compare(a[left][sortColIdx], a[right][sortColIdx]) > 0) {
        swap(a, left , right);
      }
      if(c.compare(a[med][sortColIdx], a[right][sortColIdx]) > 0) {
        swap(a, med, right);
      }

      Object[] x = a[med];
      int i = left;
      int j = right - 1;

      swap(a, med, j);
      while(true) {
        while(c.compare(a[++i][sortColIdx], x[sortColIdx]) < 0) ;
        while(c.compare(a[--j][sortColIdx], x[sortColIdx]) > 0) ;

        if(j < i) {
          break;
        }

        swap(a, i, j);
      }

      // Moves the pivot into its final slot i, so both recursions exclude it.
      swap(a, i , right - 1);
      quickSort(a, sortColIdx, left, j, c);
      quickSort(a, sortColIdx, i + 1, right, c);
    }
  }

  private void swap(Object[][] a, int i, int j) {
    Object[] x = a[i];
    a[i] = a[j];
    a[j] = x;
  }

  /**
   * The comparison is strictly greater than, so rows with equal keys keep their order here.
   */
  private void insertionSort(Object[][] a, int sortColIdx, int left, int right, Comparator c) {
    for(int i = left + 1; i <= right; i++) {
      int j;
      Object[] x = a[i];

      for(j = i; j > left && c.compare(a[j-1][sortColIdx], x[sortColIdx]) > 0; j--) {
        a[j] = a[j-1];
      }

      a[j] = x;
    }
  }

  /**
   * Nulls sort after all values in both directions, since only non-null results are negated. o2
   * must be of o1's class or a ClassCastException is thrown; other Number types compare as equal.
   */
  class NumericComparator implements Comparator {
    boolean ascending;

    NumericComparator(boolean sortAsc) {
      ascending = sortAsc;
    }

    @Override
		public boolean equals(Object o) {
      return this == o;
    }

    @Override
		public int compare(Object o1, Object o2) {
      int result = 0;
      
      if(o1 == null || o2 == null) {
        if(o1 == null) {
          if(o2 == null) {
            result = 0;
          } else {
            result = 1;
          }
        } else {
          if(o2 == null) {
            result = -1;
          }
        }
      } else {
        if(o1 instanceof Integer) {
          result = ((Integer) o1).compareTo(((Integer) o2));
        } else if(o1 instanceof Long) {
          result = ((Long) o1).compareTo(((Long) o2));
        } else if(o1 instanceof Float) {
          result = ((Float) o1).compareTo(((Float) o2));
        }

        if(!ascending) {
          result *= -1;
        }
      }

      return result;
    }
  }

  /**
   * Nulls sort last in both directions. Non-null values compare with a Collator for the list
   * locale, fetched on each call.
   */
  class StringComparator implements Comparator {
    boolean ascending;

    StringComparator(boolean sortAsc) {
      ascending = sortAsc;
    }

    @Override
		public boolean equals(Object o) {
      return this == o;
    }

    @Override
		public int compare(Object o1, Object o2) {
      String s1 = (String) o1;
      String s2 = (String) o2;
      int result = -1;

      if(o1 == null || o2 == null) {
        if(o1 == null) {
          if(o2 == null) {
            result = 0;
          } else {
            result = 1;
          }
        } else {
          if(o2 == null) {
            result = -1;
          }
        }
      } else {
      	Collator coll = Collator.getInstance(_loc);
      	result = coll.compare(s1, s2);
        if(!ascending) {
          result *= -1;
        }
      }

      return result;
    }
  }

  /**
   * Nulls sort last in both directions. Two Strings are parsed as longs, so non-numeric text
   * throws NumberFormatException. Two Longs compare directly, and any other pair compares as
   * equal.
   */
  class StringToLongComparator implements Comparator {
    boolean ascending;

    StringToLongComparator(boolean sortAsc) {
      ascending = sortAsc;
    }

    @Override
		public boolean equals(Object o) {
      return this == o;
    }

    @Override
		public int compare(Object o1, Object o2) {
    	int result = 0;
    	if (o1 == null || o2 == null) {
        if(o1 == null) {
          if(o2 == null) {
            result = 0;
          } else {
            result = 1;
          }
        } else {
          if(o2 == null) {
            result = -1;
          }
        }
    	} else {
    		if (o1 instanceof String && o2 instanceof String) {
    			Long l1 = new Long((String) o1);
    			Long l2 = new Long((String) o2);
    			result = l1.compareTo(l2);
    	    if(!ascending) {
    	      result *= -1;
    	    }
    		} else if (o1 instanceof Long && o2 instanceof Long) {
    			result = ((Long) o1).compareTo((Long) o2);
    			if(!ascending) {
    	      result *= -1;
    	    }
    		}
    	}
      return result;
    }
  }

  //******************************
  //manipulate the entire list in bulk
  //******************************
  public BasicList filter(String colName, List filter) {
    return filter(_linfo.getIndex(colName), filter);
  }

  /**
   * Keeps only rows whose column value, as a string, is in the filter; rows with a null value are
   * always kept. "INCLUDEALL" or a negative column index leaves the list unchanged. Empty entries
   * are dropped, so a filter of only empty strings removes every non-null row.
   */
  public BasicList filter(int colIdx, List filter) {
    if(!filter.contains("INCLUDEALL") && colIdx >= 0) {
      Object[] arr = null;
      String elem = null;
      String listVal = null;


      List strFilter = new ArrayList();
      ListIterator li = filter.listIterator();
      while(li.hasNext()) {
        elem = li.next().toString();
        Debug.logDebugPlus(5, 60, 120, elem);
        if(elem != null && !elem.equals("")) {
          strFilter.add(elem);
        }
      }

      int listSize = _list.size();

      int idxList = 0;
      while(idxList < listSize) {
        arr = (Object[]) _list.get(idxList);
        if(arr[colIdx] != null) {
          listVal = arr[colIdx].toString();
          if(strFilter.contains(listVal)) {
            Debug.logDebugPlus(5, 61, 120, listVal);
            idxList++;
          } else {
            // The index stays put after a removal because the next row shifts into this slot.
            _list.remove(idxList);
            listSize--;
          }
        } else {
        	idxList++;
        }
      }

      _numRows = _list.size();
      setPageVars();
    }

    return this;
  }

  /**
   * Removes the row under the cursor. setPageVars then moves the cursor just before the current
   * page's first row, so the decrement does not last.
   */
  public void remove() {
    _list.remove(index);
    index--;
    _numRows = _list.size();
    setPageVars();
  }

  /**
   * Appending a list to itself does nothing. Both lists must have equal ListInfo or
   * BasicListException is thrown. The row arrays of b are shared, not copied.
   */
  public BasicList append(BasicList b) throws BasicListException {
    if(!this.equals(b)) {
      if(_linfo == null) {
        this.getListInfo();
      }
      if(b._linfo == null) {
        b.getListInfo();
      }
      if(_linfo != null && b._linfo != null) {
        if(!_linfo.equals(b._linfo)) {
          throw new BasicListException(DbMsgUtil.msg("120.63"));
        }

        _list.addAll(b._list);
        _numRows = _list.size();
        setPageVars();
      }
    }

    return this;
  }

  /**
   * Adds the row only if the ListInfo accepts it; returns false otherwise.
   */
  public boolean addRow(Object[] row) {
    boolean success = false;
    if(_linfo.isCompatibleWith(row)) {
      _list.add(row);
      _numRows = _list.size();
      setPageVars();

      success = true;
    }

    return success;
  }

  /**
   * Adds the row without the compatibility check and always returns true.
   */
  public boolean addRow(Object[] row, boolean override) {
    boolean success = false;
    _list.add(row);
    _numRows = _list.size();
    setPageVars();

    success = true;

    return success;
  }

  @Override
	public String toString() {
    StringBuffer sb = new StringBuffer();
    String delim = "", delim2 = "";
    String str = null;

    sb.append("Fields [");
    for(int i = 0; i < _linfo.getFieldCount(); i++) {
      sb.append(delim).append(_linfo.getFieldLabel(i));
      delim = "; ";
    }
    sb.append("]\n");

    delim = "";
    Object[] lo = null;
    for(int i = 0; i < _list.size(); i++) {
      sb.append(delim).append("[");
      lo = (Object[]) _list.get(i);
      delim2 = "";
      for(int j = 0; j < lo.length; j++) {
        str = (lo[j] == null) ? null : lo[j].toString();
        sb.append(delim2).append(str);
        delim2 = ", ";
      }
      sb.append("]");
      delim = "\n";
    }

    return sb.toString();
  }

  /**
   * Prints rows pageBegin to pageEnd - 1, each prefixed by its absolute index.
   */
  public String pageToString() {
    StringBuffer sb = new StringBuffer();
    String delim = "", delim2 = "";
    String str = null;

    Object[] lo = null;
    for(int i = pageBegin; i < pageEnd; i++) {
      sb.append(delim).append(i).append(": [");
      lo = (Object[]) _list.get(i);
      delim2 = "";
      for(int j = 0; j < lo.length; j++) {
        str = (lo[j] == null) ? null : lo[j].toString();
        sb.append(delim2).append(str);
        delim2 = ", ";
      }
      sb.append("]");
      delim = "\n";
    }

    return sb.toString();
  }

  /**
   * Prints the row under the cursor, prefixed by the cursor index.
   */
  public String rowToString() {
    StringBuffer sb = new StringBuffer();
    String delim = "";
    String str = null;

    Object[] lo = getRow();
    sb.append(index).append(": [");
    for(int j = 0; lo != null && j < lo.length; j++) {
      str = (lo[j] == null) ? null : lo[j].toString();
      sb.append(delim).append(str);
      delim = ", ";
    }
    sb.append("]");

    return sb.toString();
  }

}
