package com.talrero.optimize.service.buildData;

import com.talrero.bpo.service.buildData.BuildData;
import com.talrero.bpo.service.buildData.IBuildData;
import com.talrero.optimize.logging.Level;
import com.talrero.optimize.logging.LoggingUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class implements the IBuildData interface and provides
 * utility methods used to determine version level information
 */
public class BuildDataImpl implements IBuildData {

    // Private variables
	private static final String CONFIG_DIR = System.getProperty("base.config.path");
	/**
	 * Both files are read from base.config.path, taken once at class load; if it is unset the path
	 * starts with "null" and every value becomes "unknown".
	 */
	private static final String BUILD_INFO_FILE = "build_info.properties";
	private static final String FIX_INFO_FILE = "fix_info.properties";
	private static final String BUILD_NUMBER_KEY = "Build_nbr";
	private static final String VERSION_KEY = "Version";
	private static final String FIX_KEY = "Fix";
	private static final String OS_NAME_SYS = "os.name";
	private static final String OS_VERSION_SYS = "os.version";
	private static final String OS_PATCH_LEVEL_SYS = "sun.os.patch.level";
	private static final String OS_NAME = "OS.NAME";
	private static final String HOSTNAME = "Hostname";
	private static final String OS_RELEASE = "OS.Release";
	private static final String OS_SERVICE_PACK = "OS.Service.Pack";
	private static final String CPU_CORES = "CPU.cores";
	private static final String UNKNOWN = "unknown";



    /**
     * Constructor
     */
    public BuildDataImpl() {

    }


    //
    // Public methods
    //

    /**
     * Gets the build data
     * @return a BuildData object containing build data information
     */
    public BuildData getBuildData() {
        LoggingUtil.log(this.getClass(), Level.DEBUG, "buildDataRequest");
    	BuildData outData = new BuildData();
		// The files are read again on every call, so edits show up without a restart.
		Properties buildProps = getProperties(BUILD_INFO_FILE);
		outData.setBuildNumber(buildProps.getProperty(BUILD_NUMBER_KEY, UNKNOWN));
        outData.setVersion(buildProps.getProperty(VERSION_KEY, UNKNOWN));
		// The fix file is independent: it may be missing while build values are still present,
		// giving Fix "unknown" alone.
		Properties fixProps = getProperties(FIX_INFO_FILE);
        outData.setFix(fixProps.getProperty(FIX_KEY, UNKNOWN));
        outData.setDesc(getOSInfoHTML());
        return outData;
    }

    /**
     * Does nothing; there is no real service offered here.
     */
    public void ping() {
    }

    //
    // Private methods
    //


	/**
 	 * This method loads properties from the named file in the configuration directory.
 	 * Returns empty properties if the file can't be read.
	 */
	private Properties getProperties(String inFilename)  {
		String filePath = buildFullFilename(inFilename);
		Properties props = new Properties();
		// A missing or unreadable file is logged and yields empty properties, so every lookup
		// falls back to its default; the stream is closed either way.
		try (FileInputStream in = new FileInputStream(new File(filePath))) {
			props.load(in);
	   	} catch(IOException ioe) {
	   		LoggingUtil.logException(this.getClass(), ioe);
	    }
        return props;
	}

	private String buildFullFilename(String inFilename) {
		StringBuffer buf = new StringBuffer();
		// Java file APIs accept '/' as the separator on every platform.
		buf.append(CONFIG_DIR).append('/').append(inFilename);
		return buf.toString();
	}

	/**
	 * Retrieves OS properties and returns them in an HTML content string
	 * @return A string containing OS Property information
	 */
	public String getOSInfoHTML() {
		StringBuffer result = new StringBuffer("");
		Properties osInfo = new Properties();
		String key = "", value = "";
		String EOL = System.getProperty("line.separator");
		String HTMLBreak = "<br>";

		osInfo = getOSInfo();
		// Properties enumerates in hash order, so the lines appear in no fixed order.
		Enumeration items = osInfo.propertyNames();
		if (!items.hasMoreElements()) {
			result.append("OS information unavailable" + EOL + HTMLBreak);
		}

		// Process enumeration of properties
		while (items.hasMoreElements()) {
			key = (String)items.nextElement();
			value = osInfo.getProperty(key);
			// Each entry ends with the platform line separator and then <br>, e.g. "CPU.cores: 8"
			// followed by both.
			result.append(key + ": " + value + EOL + HTMLBreak);
		}

		return result.toString();
	}

	/**
	 * Retrieves system attributes and returns them as key/value properties
	 * @return A Properties object containing system attributes from the JVM environment
	 */
	private Properties getOSInfo() {
		Properties osInfo = new Properties();
		// Each missing system property is reported as "unknown" rather than left out.
		osInfo.setProperty(OS_NAME, System.getProperty(OS_NAME_SYS, UNKNOWN));
		osInfo.setProperty(OS_RELEASE, System.getProperty(OS_VERSION_SYS, UNKNOWN));
		osInfo.setProperty(OS_SERVICE_PACK, System.getProperty(OS_PATCH_LEVEL_SYS, UNKNOWN));
		// Not able to determine hyperthreaded state directly from the Java run time environment.
		// Just placing in the number of processors reported to the JRE.
		osInfo.setProperty(CPU_CORES, String.valueOf(Runtime.getRuntime().availableProcessors()));
		try {
			InetAddress addr = InetAddress.getLocalHost();
			// The canonical name needs a reverse lookup and may come back as the IP address text;
			// an unresolvable local host is reported as "unknown".
			osInfo.setProperty(HOSTNAME, addr.getCanonicalHostName());
		} catch (UnknownHostException e) {
			osInfo.setProperty(HOSTNAME, UNKNOWN);
		}

		return osInfo;
	}
}
