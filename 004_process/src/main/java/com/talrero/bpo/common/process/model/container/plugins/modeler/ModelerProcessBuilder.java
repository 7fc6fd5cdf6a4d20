/*
 * Reads a process model for one process key and deployment version from relational tables reached
 * through the data source registered as "audit_meta", and assembles it into an IProcess object
 * graph. buildSummary lists every stored key and model version pair with its newest deployment
 * version. build runs a fixed chain of private readers, each on its own connection: it loads the
 * process row first, then adds images, steps, transitions, custom fields and stages. The
 * transition and custom-field readers look up steps in the map filled by the step reader, so that
 * order must hold. SQL failures surface as SQLRuntimeException, and rows whose key or version
 * disagree with the loaded process raise RuntimeException.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

import com.talrero.bpo.common.process.model.IProcess;
import com.talrero.bpo.common.process.model.IProcessStage;
import com.talrero.bpo.common.process.model.IProcessStep;
import com.talrero.bpo.common.process.model.IProcessStepBusinessData;
import com.talrero.bpo.common.process.model.IProcessStepTransition;
import com.talrero.bpo.common.process.model.IProcessStructuralStep;
import com.talrero.bpo.common.process.model.ProcessModelType;
import com.talrero.bpo.common.process.model.ProcessStage;
import com.talrero.bpo.common.process.model.ProcessStageType;
import com.talrero.bpo.common.process.model.ProcessStep;
import com.talrero.bpo.common.process.model.ProcessStepBusinessData;
import com.talrero.bpo.common.process.model.ProcessStepTransition;
import com.talrero.bpo.common.process.model.ProcessStepType;
import com.talrero.bpo.common.process.model.ProcessStructuralStep;
import com.talrero.bpo.common.process.model.container.IDataSourceManager;
import com.talrero.bpo.common.process.model.container.plugins.IProcessBuilder;
import com.talrero.bpo.common.process.model.view.IProcessImage;
import com.talrero.bpo.common.process.model.view.IProcessStepIcon;
import com.talrero.bpo.common.process.model.view.IProcessStepTransitionView;
import com.talrero.bpo.common.process.model.view.IProcessStepView;
import com.talrero.bpo.common.process.model.view.IProcessView;
import com.talrero.bpo.common.process.model.view.ProcessImage;
import com.talrero.bpo.common.process.model.view.ProcessStepIcon;
import com.talrero.bpo.common.process.model.view.ProcessStepTransitionView;
import com.talrero.bpo.common.process.model.view.ProcessStepView;
import com.talrero.bpo.common.process.model.view.ProcessView;
import com.talrero.optimize.logging.Level;
import com.talrero.optimize.logging.LoggingUtil;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Constructs process objects against the webMethods Modeler format.
 * 
 */
public class ModelerProcessBuilder implements IProcessBuilder
{
   /**
    * Registry consulted on every public call for the "audit_meta" data source. When it yields
    * null, buildSummary returns an empty map and build returns null without touching the database.
    */
   private IDataSourceManager dataSources;

   /**
    * Constructor
    * 
    * @param dataSources
    *           data sources from which process information is built.
    */
   public ModelerProcessBuilder(IDataSourceManager dataSources)
   {
      this.dataSources = dataSources;
   }

   /**
    * Maps "<PROCESSKEY>_<MODELVERSION>" to the highest deployment version stored for that pair.
    * The connection is closed in the finally block even if reading fails, and any SQLException
    * from obtaining, reading or closing is rethrown wrapped in SQLRuntimeException. With no data
    * source the map comes back empty, not null.
    */
   @Override
   public Map<String, Integer> buildSummary()
   {
      Map<String, Integer> summary = new HashMap<String, Integer>();
      DataSource conFactory = (DataSource) dataSources.getDataSource("audit_meta");
      if (conFactory != null)
      {
         try
         {
            Connection connection = conFactory.getConnection();
            try
            {
               buildSummaryItems(connection, summary);
            }
            finally
            {
               connection.close();
            }
         }
         catch (SQLException ex)
         {
            throw new SQLRuntimeException(ex);
         }
      }
      return summary;
   }

   /**
    * Fills summary in place from one unparameterised query over WMPROCESSDEFINITION. The ResultSet
    * is never closed directly; under JDBC, closing the statement in the finally block also closes
    * its current result set.
    */
   private void buildSummaryItems(Connection connection, Map<String, Integer> summary) throws SQLException
   {
      Statement statement = connection.createStatement();
      try
      {
         // Ordering by DEPLOYMENTVERSION ascending within each key lets a later put overwrite an
         // earlier one, so the map ends up holding the largest version for each key and model
         // version.
         ResultSet rs = statement
               .executeQuery("Select PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION from "
                     + "WMPROCESSDEFINITION order by PROCESSKEY, DEPLOYMENTVERSION ASC");
         // Process every row (a row corresponds to one version of the process).
         while (rs.next())
         {
            String id = rs.getString(1);
            // getInt returns 0 for a SQL NULL, so a missing deployment version and a literal 0 are
            // both dropped by the check below.
            int version = rs.getInt(2);
            String modelVersion = rs.getString(3);

            // If we have a valid id, version, and model version, create a key based on the id
            // and model version. The key should map to the version. If we have multiple versions
            // of the process then overlapping keys will occur. Put the highest version number
            // into the map with the key. This will correspond to the latest model since the
            // rows are ordered in ascending order.
            if (id == null || "".equals(id.trim()) || modelVersion == null
                  || "".equals(modelVersion.trim()) || version == 0)
            {
               // Rows with a null or blank key or model version are skipped as well; blank means
               // empty after trim, so a value of only spaces counts as blank.
               continue;
            }

            // For rows (P, 1, "1.0"), (P, 2, "1.0"), (P, 3, "2.0") the map ends as P_1.0 → 2 and
            // P_2.0 → 3: the second row replaces the first entry and the third starts a new key.
            StringBuilder key = new StringBuilder();
            key.append(id).append('_').append(modelVersion);
            summary.put(key.toString(), new Integer(version));
         }
      }
      finally
      {
         if (statement != null)
         {
            statement.close(); // we need to close statement otherwise we will leak cursors
         }
      }
   }

   /**
    * Loads one deployed version of a process. The definition row must be read first because every
    * later reader queries by process.getId() and process.getVersion(). Steps must come before
    * transitions and custom fields, which look steps up by id in process.getProcessSteps().
    * Returns null when no data source is registered or when no definition row matches.
    */
   @Override
   public IProcess build(String id, int version)
   {
      IProcess process = null;
      DataSource conFactory = (DataSource) dataSources.getDataSource("audit_meta");
      if (conFactory != null)
      {
         try
         {
            Connection connection = null;
            try
            {
               // Each reader gets a fresh connection from the data source, and that connection is
               // closed before the next one is requested. The finally block closes whichever
               // connection the variable holds last, including one still open when the early
               // return or an exception leaves the block.
               connection = conFactory.getConnection();
               process = buildProcessDefinition(connection, id, version);
               if (process == null)
               {
                  return null; // no WMPROCESSDEFINITION row for this key and version
               }
               connection.close();
               connection = conFactory.getConnection();
               buildProcessImage(connection, process);
               connection.close();
               connection = conFactory.getConnection();
               buildProcessStepDefinitions(connection, process);
               connection.close();
               connection = conFactory.getConnection();
               buildProcessStepTransitionDefinitions(connection, process);
               connection.close();
               connection = conFactory.getConnection();
               buildProcessStepCustomFieldDefinitions(connection, process);
               connection.close();
               connection = conFactory.getConnection();
               buildProcessStageDefinitions(connection, process);
               connection.close();
            }
            finally
            {
               if (connection != null)
               {
                  connection.close();
               }
            }
         }
         catch (SQLException ex)
         {
            // Only SQLException is wrapped here. The readers catch their own SQL errors and throw
            // unchecked exceptions, which pass through to the caller unchanged.
            throw new SQLRuntimeException(ex);
         }
      }
      return process;
   }

   /**
    * Reads only the first row matching key and version and returns a new Process filled from it,
    * or null if the query finds no row. The nullable text columns for path, description and
    * creator become empty strings, and the process is always marked single-stop-step whatever the
    * row holds.
    */
   private IProcess buildProcessDefinition(Connection connection, String id, int version)
   {
      IProcess process = null;
      PreparedStatement statement = null;
      try
      {
         statement = connection
               .prepareStatement("Select * from WMPROCESSDEFINITION where PROCESSKEY = ? and "
                     + "DEPLOYMENTVERSION = ?");
         statement.setString(1, id);
         statement.setInt(2, version);

         ResultSet rs = statement.executeQuery();
         if (rs.next())
         {
            String processKey = rs.getString("PROCESSKEY");
            byte modelType = rs.getByte("TYPE");
            String processLabel = rs.getString("PROCESSLABEL");
            String processPath = rs.getString("PROCESSPATH");
            if (processPath == null)
            {
                processPath = "";
            }
            String description = rs.getString("DESCRIPTION");
            if (description == null)
            {
               description = "";
            }
            String createdBy = rs.getString("CREATEDBY");
            if (createdBy == null)
            {
               createdBy = "";
            }
            // if not specified, assign to unknown
            Timestamp deploymentTimestamp = rs.getTimestamp("DEPLOYMENTTIME");
            long deploymentTime;
            // wasNull reports on the last column read, so it must follow getTimestamp directly. A
            // missing deployment time becomes 0, giving a Date at epoch zero rather than a null.
            if (rs.wasNull())
            {
               deploymentTime = 0;
            }
            else
            {
               deploymentTime = deploymentTimestamp.getTime();
            }
            int stopCount = rs.getInt("STOPCOUNT");
            int enabled = rs.getInt("ENABLED");
            // The version parameter is overwritten with the row's DEPLOYMENTVERSION, which the
            // WHERE clause makes equal to the requested value.
            version = rs.getInt("DEPLOYMENTVERSION");
            boolean trackingEnabled = rs.getBoolean("TRACKINGENABLED");
            String modelVersion = rs.getString("MODELVERSION");
            boolean instanceLogging = rs.getBoolean("INSTANCELOGGING");
            // getInt yields 0 for a NULL threshold, so the boxed Integer is never null here.
            Integer thresholdCount = rs.getInt("THRESHOLD_NUMBER");

            process = new com.talrero.bpo.common.process.model.Process();

            process.setId(processKey);
            process.setName(processLabel);
            process.setProcessPath(processPath);
            process.setDescription(description);
            process.setCreatedBy(createdBy);
            process.setIsSingleStopStep(true);
            process.setDeploymentTime(new Date(deploymentTime));
            process.setStopStepCount(stopCount);
            // Only the value 1 enables the process; 0, 2 or NULL (read as 0) all leave it
            // disabled.
            boolean processEnabled = (enabled == 1) ? true : false;
            process.setIsEnabled(processEnabled);
            process.setIsInstanceLogging(instanceLogging);
            process.setModelType(ProcessModelType.getTypeByOrdinalValue(new Byte(modelType)));
            process.setVersion(version);
            process.setModelVersion(modelVersion);
            process.setTrackingEnabled(trackingEnabled);
            // The decoded label depends on the raw TYPE byte; getLabelString appends project and
            // version text only for workflow-type keys.
            process.setProcessKeyDecode(getLabelString(modelType, processKey, processLabel));
            process.setThresholdCount(thresholdCount);
         }
         // close cursor now as it won't be used again
         rs.close();
      }
      catch (SQLException e)
      {
         throw new SQLRuntimeException(e);
      }
      finally
      {
         if (statement != null)
         {
            try
            {
               statement.close();
            }
            catch (SQLException e)
            {
               throw new SQLRuntimeException(e);
            }
         }
      }
      return process;
   }

   /**
    * Attaches every image row for the process to one ProcessView, creating the view on the first
    * image if the process has none. Rows whose STEPID is null hold the model-level image; the
    * others belong to a step. Rows with a null blob are only logged at debug level and add
    * nothing.
    */
   private void buildProcessImage(Connection connection, IProcess process)
   {
      PreparedStatement statement = null;
      try
      {
         statement = connection
               .prepareStatement("Select * from WMPROCESSIMAGE where PROCESSKEY = ? and "
                     + "DEPLOYMENTVERSION = ?");
         statement.setString(1, process.getId());
         statement.setInt(2, process.getVersion());

         ResultSet rs = statement.executeQuery();
         while (rs.next())
         {
            // verify the image is for this process
            String processKey = rs.getString("PROCESSKEY");
            int version = rs.getInt("DEPLOYMENTVERSION");
            String stepId = rs.getString("STEPID"); // null for model image
            Blob image = rs.getBlob("PROCESSIMAGE");
            int type = rs.getInt("TYPE");
            int width = rs.getInt("WIDTH");
            int height = rs.getInt("HEIGHT");
            if (image != null)
            {
               IProcessImage processImage = new ProcessImage();
               // The whole blob is copied into a byte array. JDBC blob positions start at 1, and
               // the int cast limits an image to Integer.MAX_VALUE bytes.
               processImage.setImage(image.getBytes(1, (int) image.length()));
               processImage.setType(type);
               processImage.setWidth(width);
               processImage.setHeight(height);
               processImage.setStepId(stepId);
               // The same key and version guard appears in the image, step and transition readers.
               // A row that differs from the loaded process aborts the whole build with a
               // RuntimeException instead of being attached.
               if ((process.getId().equals(processKey)) && (process.getVersion() == version))
               {
                  IProcessView processView = process.getProcessView();
                  if (processView == null)
                  {
                     processView = new ProcessView();
                  }
                  processView.addProcessImage(processImage);
                  // Setting the view back on every row matters only when the view was just created
                  // locally; after that it re-sets the same object.
                  process.setProcessView(processView);
               }
               else
               {
                  throw new RuntimeException("Process model and images do not match");
               }

            }
            else
            {
               if (LoggingUtil.isDebugEnabled(getClass()))
               {
                  LoggingUtil.logString(getClass(), Level.DEBUG,
                        "Could not load model image for process \"" + process.getId() + "\".");
               }
            }
         }

         // close cursor now as it won't be used again
         rs.close();
      }
      catch (SQLException e)
      {
         throw new SQLRuntimeException(e);
      }
      finally
      {
         if (statement != null)
         {
            try
            {
               statement.close();
            }
            catch (SQLException e)
            {
               throw new SQLRuntimeException(e);
            }
         }
      }
   }

   /**
    * Creates one IProcessStep per STEPID, adds it to the process, and then links steps to the
    * structural steps that contain them. Each row is handled inside its own try, so an unsupported
    * TYPE costs only that row: the IllegalArgumentException is caught, logged at WARN with the raw
    * type, id and label, and the loop continues. When a STEPID appears twice, the first row wins
    * and later rows are ignored.
    */
   private void buildProcessStepDefinitions(Connection connection, IProcess process)
   {
      PreparedStatement statement = null;
      try
      {
         statement = connection
               .prepareStatement("Select * from WMSTEPDEFINITION where PROCESSKEY = ? and "
                     + "DEPLOYMENTVERSION = ?");
         statement.setString(1, process.getId());
         statement.setInt(2, process.getVersion());

         ResultSet rs = statement.executeQuery();
         while (rs.next())
         {
            // Declared outside the try so the catch block can still name the failing row's type,
            // id and label. Any of these not yet read when the exception occurs show as 0 or null
            // in the message.
            int typeInt = 0;
            String stepId = null;
            String stepLabel = null;
            try
            {
               String processKey = rs.getString("PROCESSKEY");
               int version = rs.getInt("DEPLOYMENTVERSION");
               stepId = rs.getString("STEPID");
               stepLabel = rs.getString("STEPLABEL");
               typeInt = rs.getInt("TYPE");
               // The int column is narrowed to byte before lookup, so a value outside -128..127
               // wraps; for example, 260 becomes 4.
               ProcessStepType type = ProcessStepType.getTypeByOrdinalValue((byte) typeInt);

               Blob stepIcon = rs.getBlob("ICON");
               String description = rs.getString("DESCRIPTION");
               if (description == null)
               {
                  description = "";
               }
               int isStart = rs.getInt("IS_START");
               int isStop = rs.getInt("IS_STOP");
               int iconXCoord = rs.getInt("ICON_X");
               int iconYCoord = rs.getInt("ICON_Y");
               int iconWidth = rs.getInt("ICON_WIDTH");
               int iconHeight = rs.getInt("ICON_HEIGHT");
               String subprocessKey = rs.getString("SUBPROCESSKEY");
               // Empty strings in the three reference columns become null, so later null checks,
               // such as the inline-parent pass below, treat an empty value as absent.
               if (subprocessKey != null && subprocessKey.length() == 0)
               {
                  subprocessKey = null;
               }
               String inlineStepId = rs.getString("INLINESTEPID");
               if (inlineStepId != null && inlineStepId.length() == 0)
               {
                  inlineStepId = null;
               }
               String refStepId = rs.getString("REFSTEPID");
               if (refStepId != null && refStepId.length() == 0)
               {
                  refStepId = null;
               }

               // verify that the step definition belongs to this process
               if ((process.getId().equals(processKey)) && (process.getVersion() == version))
               {
                  // If the process has no step map yet, a throwaway empty map serves only for the
                  // lookup; the new step still reaches the process through addProcessStep.
                  HashMap<String, IProcessStep> processSteps = process.getProcessSteps();
                  if (processSteps == null)
                  {
                     processSteps = new HashMap<String, IProcessStep>();
                  }
                  IProcessStep processStep = processSteps.get(stepId);
                  if (processStep == null)
                  // step wasn't already added because it was a referenced step
                  {
                     // Only the two inline-process types become ProcessStructuralStep, which can
                     // hold child steps. The parent pass below casts the parent to
                     // IProcessStructuralStep, so a step named by INLINESTEPID must be one of
                     // these types.
                     if ((type == ProcessStepType.INLINE_PROCESS)
                           || (type == ProcessStepType.BPMN_INLINE_PROCESS))
                     {
                        processStep = new ProcessStructuralStep();
                     }
                     else
                     {
                        processStep = new ProcessStep();
                     }
                     processStep.setProcess(process);
                     processStep.setName(stepLabel);
                     processStep.setId(stepId);
                     processStep.setType(type);
                     processStep.setDescription(description);
                     processStep.setStartStep((isStart == 1) ? true : false);
                     processStep.setStopStep((isStop == 1) ? true : false);
                     processStep.setInlineStepId(inlineStepId);
                     processStep.setReferencedStepId(refStepId);
                     processStep.setReferencedProcessId(subprocessKey);
                     IProcessStepView processStepView = new ProcessStepView();
                     IProcessStepIcon processStepIcon = new ProcessStepIcon();
                     // The icon object is attached even without an ICON blob; in that case its
                     // bytes, coordinates and size are left unset.
                     if (stepIcon != null)
                     {
                        processStepIcon.setIcon(stepIcon.getBytes(1, (int) stepIcon.length()));
                        processStepIcon.setXCoord(iconXCoord);
                        processStepIcon.setYCoord(iconYCoord);
                        processStepIcon.setWidth(iconWidth);
                        processStepIcon.setHeight(iconHeight);
                     }
                     processStepView.setProcessStepIcon(processStepIcon);
                     processStep.setProcessStepView(processStepView);
                     process.addProcessStep(processStep);
                  }
               }
               else
               {
                  throw new RuntimeException("Process model and steps do not match.");
               }
            }
            catch (IllegalArgumentException e)
            {
               LoggingUtil.logString(getClass(), Level.WARN, "Unsupported step type ["
                     + String.valueOf(typeInt) + "] detected for step id [" + stepId
                     + "] step name [" + stepLabel + "]. Step will be ignored");
            }
         }
         // close cursor now as it won't be used again
         rs.close();

         // associate inline steps with their parents
         for (Iterator<IProcessStep> stepIt = process.getProcessSteps().values().iterator(); stepIt
               .hasNext();)
         {
            IProcessStep step = stepIt.next();
            // This second pass runs after all rows are read because a child row may come before
            // its parent's row. The parent is looked up by the child's INLINESTEPID and receives
            // the child through addProcessStep, while the child also stays in the process-wide
            // map. A missing parent only produces a WARN log.
            if (step.getInlineStepId() != null)
            {
               IProcessStructuralStep struct = (IProcessStructuralStep) process.getProcessSteps()
                     .get(step.getInlineStepId());
               if (struct != null)
               {
                  struct.addProcessStep(step);
               }
               else
               {
                  LoggingUtil.logString(getClass(), Level.WARN, "Step: " + step + " references "
                        + "non-existent inline step " + step.getInlineStepId());
               }
            }
         }
      }
      catch (SQLException e)
      {
         throw new SQLRuntimeException(e);
      }
      finally
      {
         if (statement != null)
         {
            try
            {
               statement.close();
            }
            catch (SQLException e)
            {
               throw new SQLRuntimeException(e);
            }
         }
      }
   }

   /**
    * Builds one IProcessStepTransition per row and wires it into its endpoint steps by id, so it
    * must run after buildProcessStepDefinitions. Duplicate rows are not merged; each produces its
    * own transition object.
    */
   private void buildProcessStepTransitionDefinitions(Connection connection, IProcess process)
   {
      PreparedStatement statement = null;
      try
      {
         statement = connection
               .prepareStatement("Select * from WMSTEPTRANSITIONDEFINITION where "
                     + "PROCESSKEY = ? and DEPLOYMENTVERSION = ?");
         statement.setString(1, process.getId());
         statement.setInt(2, process.getVersion());

         ResultSet rs = statement.executeQuery();
         while (rs.next())
         {
            String processKey = rs.getString("PROCESSKEY");
            int version = rs.getInt("DEPLOYMENTVERSION");
            String label = rs.getString("LABEL");
            String condition = rs.getString("CONDITION_");
            String sourceStepId = rs.getString("SOURCESTEPID");
            String targetStepId = rs.getString("TARGETSTEPID");
            int type = rs.getInt("TYPE");
            int levelChange = rs.getInt("LEVELCHANGE");
            int sourceXCoord = rs.getInt("SOURCEX");
            int sourceYCoord = rs.getInt("SOURCEY");
            int targetXCoord = rs.getInt("TARGETX");
            int targetYCoord = rs.getInt("TARGETY");

            // verify step belongs to this process
            if ((process.getId().equals(processKey)) && (process.getVersion() == version))
            {
               HashMap<String, IProcessStep> processSteps = process.getProcessSteps();
               if (processSteps == null)
               {
                  processSteps = new HashMap<String, IProcessStep>();
               }
               // Either end can be missing, for instance when its step row was skipped as an
               // unsupported type. The transition then holds null for that end and is registered
               // only on the end that exists. If neither end exists, it is registered on no step
               // at all.
               IProcessStep sourceStep = processSteps.get(sourceStepId);
               IProcessStep targetStep = processSteps.get(targetStepId);
               IProcessStepTransition processStepTransition = new ProcessStepTransition();
               processStepTransition.setLabel(label);
               processStepTransition.setSourceStep(sourceStep);
               processStepTransition.setTargetStep(targetStep);
               processStepTransition.setTransitionCondition(condition);
               // TYPE and LEVELCHANGE are copied as raw ints with no lookup, so unknown values
               // here never cause a row to be skipped, unlike step and stage types.
               processStepTransition.setLevelChange(levelChange);
               processStepTransition.setType(type);
               IProcessStepTransitionView processStepTransitionView = new ProcessStepTransitionView();
               // The coordinates of the transition's two line ends are kept on a separate view
               // object, just as step icons carry their positions.
               processStepTransitionView.setSourceXCoord(sourceXCoord);
               processStepTransitionView.setSourceYCoord(sourceYCoord);
               processStepTransitionView.setTargetXCoord(targetXCoord);
               processStepTransitionView.setTargetYCoord(targetYCoord);
               processStepTransition.setProcessStepTransitionView(processStepTransitionView);

               if (sourceStep != null)
               {
                  sourceStep.addOutboundStepTransition(processStepTransition);
               }
               if (targetStep != null)
               {
                  targetStep.addInboundStepTransition(processStepTransition);
               }
            }
            else
            {
               throw new RuntimeException("Process model and step transitions do not match.");
            }
         }
         // close cursor now as it won't be used again
         rs.close();
      }
      catch (SQLException e)
      {
         throw new SQLRuntimeException(e);
      }
      finally
      {
         if (statement != null)
         {
            try
            {
               statement.close();
            }
            catch (SQLException e)
            {
               throw new SQLRuntimeException(e);
            }
         }
      }
   }

   /**
    * Attaches business-data field descriptions to the steps they name. The guard on each row
    * compares only PROCESSKEY with the process; the version match comes from the WHERE clause
    * alone.
    */
   private void buildProcessStepCustomFieldDefinitions(Connection connection, IProcess process)
   {
      PreparedStatement statement = null;
      try
      {
         statement = connection
               .prepareStatement("Select * from WMCUSTOMFIELDDEFINITION where "
                     + "PROCESSKEY = ? and DEPLOYMENTVERSION = ?");
         statement.setString(1, process.getId());
         statement.setInt(2, process.getVersion());

         ResultSet rs = statement.executeQuery();
         while (rs.next())
         {
            String processKey = rs.getString("PROCESSKEY");
            String stepid = rs.getString("STEPID");
            String documentType = rs.getString("DOCUMENTTYPE");
            String documentName = rs.getString("DOCUMENTNAME");
            String fieldName = rs.getString("FIELDNAME");
            String fieldType = rs.getString("FIELDTYPE");

            if (process.getId().equals(processKey))
            {
               HashMap<String, IProcessStep> processSteps = process.getProcessSteps();
               IProcessStep step = processSteps.get(stepid);
               // A STEPID not in the step map, including a step skipped for an unsupported type,
               // is logged at ERROR and that row is dropped; the remaining rows still load.
               if (step == null)
               {
                  LoggingUtil.logString(getClass(), Level.ERROR, "Unable to locate step ["
                        + stepid + "] in model [" + process.getName() + "]");
                  continue;
               }

               IProcessStepBusinessData businessData = new ProcessStepBusinessData();
               businessData.setDocumentType(documentType);
               businessData.setDocumentName(documentName);
               businessData.setDocumentFieldName(fieldName);
               businessData.setDocumentFieldType(fieldType);
               // Each row adds one entry, so a step named by several rows receives several
               // business-data objects.
               step.addProcessStepBusinessData(businessData);
            }
            else
            {
               throw new RuntimeException("Process model does not match custom field definitions");
            }
         }
         // close cursor now as it won't be used again
         rs.close();
      }
      catch (SQLException e)
      {
         throw new SQLRuntimeException(e);
      }
      finally
      {
         if (statement != null)
         {
            try
            {
               statement.close();
            }
            catch (SQLException e)
            {
               throw new SQLRuntimeException(e);
            }
         }
      }
   }

   /**
    * Reads stage definitions from WMSTAGEDEF_VIEW_PET and adds one ProcessStage per STAGEID. The
    * stage columns are read only for the first row of a given STAGEID; later rows with the same id
    * change nothing. No per-row key or version comparison is made here; the WHERE clause alone
    * selects the rows.
    */
   private void buildProcessStageDefinitions(Connection connection, IProcess process)
   {
      PreparedStatement statement = null;
      try
      {
         statement = connection
               .prepareStatement("Select * from WMSTAGEDEF_VIEW_PET where PROCESSKEY = ? and "
                     + "DEPLOYMENTVERSION = ?");
         statement.setString(1, process.getId());
         statement.setInt(2, process.getVersion());

         ResultSet rs = statement.executeQuery();

         while (rs.next())
         {
            // Seeded outside the try so the catch block can include them in its WARN message. The
            // defaults 1 and 1 appear only for columns not yet read when the exception occurs.
            String processKey = null;
            int version = 1;
            String stageId = null;
            String stageName = null;
            Byte type = (byte) 1;
            try
            {
               processKey = rs.getString("PROCESSKEY");
               version = rs.getInt("DEPLOYMENTVERSION");
               stageId = rs.getString("STAGEID");
               stageName = rs.getString("STAGENAME");
               String description = rs.getString("DESCRIPTION");
               // getByte narrows the column to a byte, which is boxed into type for the lookup and
               // for the log text.
               type = rs.getByte("TYPE");
               
               if (description == null)
               {
                  description = "";
               }

               // As with steps, a missing stage map is replaced by a local empty map used only for
               // the lookup.
               Map<String, IProcessStage> processStages = process.getProcessStages();
               if (processStages == null)
               {
                  processStages = new HashMap<String, IProcessStage>();
               }
               IProcessStage processStage = processStages.get(stageId);
               if (processStage == null)
               {
                  processStage = new ProcessStage();
                  processStage.setProcess(process);
                  processStage.setId(stageId);
                  processStage.setName(stageName);
                  // If this lookup throws, the new stage object is dropped before addProcessStage,
                  // so the process never holds a partly built stage.
                  processStage.setType(ProcessStageType.getTypeByOrdinalValue(type));
                  processStage.setDescription(description);
                  // These columns are read straight from the current row inside the new-stage
                  // branch, so they are fetched only for the first row of each stage. CONDITION_
                  // and STOPTRACKINGONBREACH stay raw ints, and NULL numeric columns read as 0.
                  processStage.setCondition(rs.getInt("CONDITION_"));
                  processStage.setDuration(rs.getLong("DURATION"));
                  processStage.setStopTrackingOnBreach(rs.getInt("STOPTRACKINGONBREACH"));
                  processStage.setStartMilestoneId(rs.getString("STARTMILESTONEID"));
                  processStage.setStartMilestoneName(rs.getString("STARTMILESTONENAME"));
                  processStage.setStartMilestoneType(rs.getInt("STARTMILESTONETYPE"));
                  processStage.setStartMilestoneStepId(rs.getString("STARTMILESTONESTEPID"));
                  processStage.setStartMilestoneState(rs.getInt("STARTMILESTONESTATE"));
                  processStage.setEndMilestoneId(rs.getString("ENDMILESTONEID"));
                  processStage.setEndMilestoneName(rs.getString("ENDMILESTONENAME"));
                  processStage.setEndMilestoneType(rs.getInt("ENDMILESTONETYPE"));
                  processStage.setEndMilestoneStepId(rs.getString("ENDMILESTONESTEPID"));
                  processStage.setEndMilestoneState(rs.getInt("ENDMILESTONESTATE"));
                  process.addProcessStage(processStage);
               }
            }
            catch( IllegalArgumentException e )
            {
               LoggingUtil.logString(getClass(), Level.WARN,
                     "Unsupported stage type [" + String.valueOf(type) + "] detected " +
                     "for stage id ["+ stageId + "] stage name [" + stageName + "] for process ["+ processKey +
                     "] of version ["+version+"]. Stage will be ignored");
            }
         }
         // close cursor now as it won't be used again
         rs.close();
      }
      catch (SQLException e)
      {
         throw new SQLRuntimeException(e);
      }
      finally
      {
         if (statement != null)
         {
            try
            {
               statement.close();
            }
            catch (SQLException e)
            {
               throw new SQLRuntimeException(e);
            }
         }
      }
   }

   /**
    * Get a debug label for the process. This consists of the display name and, in the case of a
    * Guide, its version and project number.
    * 
    * @param modelType
    *           The modelling type.
    * @param key
    *           The unique process id.
    * @param label
    *           The modelling label.
    * @return the label, extended with project number and version for Guides
    */
   static String getLabelString(byte modelType, String key, String label)
   {
      String newLabel = label;
      // Only workflow-type models whose key contains '_' are rewritten; every other label,
      // including a null one, is returned unchanged.
      if ((ProcessModelType.getTypeByOrdinalValue(modelType) == ProcessModelType.WORKFLOW)
            && (key.indexOf('_') > -1))
      {
         // Guide keys have the following format.
         // ab._1234/BasicGuide/BasicGuide_0.0.1
         String[] keyparts = key.split("/");
         // For the key in the comment above, splitting on "/" gives three segments: "ab._1234",
         // "BasicGuide" and "BasicGuide_0.0.1". A qualifying key with fewer than three segments,
         // or with segments lacking the expected underscores, ends in
         // ArrayIndexOutOfBoundsException.
         String projinfo = keyparts[0];
         String versinfo = keyparts[2];
         // split takes a regular expression, so "._" means any character followed by an
         // underscore, not a literal dot. For "ab._1234" the match is "._", giving ["ab", "1234"]
         // and projNum "1234".
         String[] projparts = projinfo.split("._");
         String projNum = projparts[1];
         // The third segment split on "_" yields "0.0.1" as the version, so a label "Basic"
         // becomes "Basic (1234; 0.0.1)". When more underscores follow, only the text between the
         // first and second underscore is kept.
         String[] versparts = versinfo.split("_");
         String version = versparts[1];
         newLabel = label + " (" + projNum + "; " + version + ")";
      }
      return newLabel;
   }

}
