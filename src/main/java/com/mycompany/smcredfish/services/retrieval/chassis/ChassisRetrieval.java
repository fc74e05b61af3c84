/*
 * Gathers chassis details and power readings for the first chassis the BMC lists, gated by two
 * separate privileges whose flags are both always stored. The chassis count is stored as an
 * Integer, 0 when the list is null or empty, and in that case nothing else is read. With the info
 * privilege, it stores a labelled detail text plus the indicator LED and intrusion sensor values.
 * With the power privilege, it stores each power control and each power supply under a key
 * suffixed by its index, alongside their counts.
 */
package com.mycompany.smcredfish.services.retrieval.chassis;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.attr.ODataBasic;
import com.supermicro.smcredfish4j.data.attr.PowerMetrics;
import com.supermicro.smcredfish4j.data.attr.Status;
import com.supermicro.smcredfish4j.data.chassis.Chassis;
import com.supermicro.smcredfish4j.data.list.chassis.ChassisList;
import com.supermicro.smcredfish4j.data.list.chassis.PowerControlList;
import com.supermicro.smcredfish4j.data.list.chassis.PowerSuppliesList;
import com.supermicro.smcredfish4j.data.power.Power;
import com.supermicro.smcredfish4j.data.power.PowerControl;
import com.supermicro.smcredfish4j.data.power.PowerSupplies;
import com.supermicro.smcredfish4j.entry.ChassisEntry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChassisRetrieval extends SMCRedfishDeal {
  
  private static final String keyChassisPriv      = "keyChassisPriv";
  
  private static final String keyChassisSize      = "keyChassisSize";
  
  private static final String keyChassisDetail    = "keyChassisDetail";
  
  private static final String keyPowerPriv        = "keyPowerPriv";
  
  /**
   * keyPowerControls and keyPowerSupplies are prefixes: the entry index is appended, giving
   * keyPowerControls0, keyPowerControls1 and so on.
   */
  private static final String keyPowerControls    = "keyPowerControls";
  
  private static final String keyPowerControlsSize =
      "keyPowerControlsSize";
  
  private static final String keyPowerSupplies    = "keyPowerSupplies";
  
  private static final String keyPowerSuppliesSize =
      "keyPowerSuppliesSize";
  
  private static final String keyIndicatorLed     = "keyIndicatorLed";
  
  private static final String keyIntrusionSensor  =
      "keyIntrusionSensor";
  
  public ChassisRetrieval(RetrievalParams params) {
    super(params);
  }
  
  @Override
  protected Map<String, Object> getData(SessionAuthClient client,
      String odataId) throws Exception {
    Map<String, Object> propsMap = new HashMap<String, Object>();
    Boolean privInfo =
        params.hasPrivilege(VCenterPrivileges.PRIV_CHASSIS_INFO);
    Boolean privPower =
        params.hasPrivilege(VCenterPrivileges.PRIV_CHASSIS_POWER);
    propsMap.put(keyChassisPriv, PluginUtil.transferBoolean(privInfo));
    propsMap.put(keyPowerPriv, PluginUtil.transferBoolean(privPower));
    // chassis
    ChassisEntry chassisEntry = new ChassisEntry(client);
    chassisEntry.link();
    ChassisList chassisList = chassisEntry.getChassisesList();
    // A null list counts as zero chassis, so the get below is reached only when at least one
    // chassis exists.
    int listSize = chassisList == null ? 0 : chassisList.size();
    propsMap.put(keyChassisSize, listSize);
    if (listSize > 0) {
      // Only index 0 is described; when listSize is 3, the other two chassis are counted but not
      // read.
      Chassis chassis = chassisList.get(0);
      // The chassis is linked once here, so both privilege branches read the same loaded resource.
      chassis.link();
      if (privInfo) {
        ODataBasic basic = chassis.getODataBasic();
        Status status = chassis.getStatus();
        // LinkedHashMap keeps insertion order, so the labels reach PluginUtil.stringDetail in the
        // order written below, from State first to Health last.
        LinkedHashMap<String, String> details = new LinkedHashMap<>();
        details.put("State", status.getState());
        details.put("Name", basic.getName());
        details.put("Description", basic.getDescription());
        details.put("Chassis Type", chassis.getChassisType());
        details.put("Manufacturer", chassis.getManufacturer());
        details.put("Model", chassis.getModel());
        details.put("SKU", chassis.getSku());
        details.put("Serial Number", chassis.getSerialNumber());
        details.put("Part Number", chassis.getPartNumber());
        details.put("Asset Tag", chassis.getAssetTag());
        details.put("Indicator LED", chassis.getIndicatorLed());
        details.put("Intrusion Sensor",
            chassis.getInstrusionSensor());
        details.put("Health", status.getHealth());
        propsMap.put(keyChassisDetail, PluginUtil.stringDetail(details));
        // The LED and intrusion values are also stored on their own keys, outside the detail text.
        propsMap.put(keyIndicatorLed, chassis.getIndicatorLed());
        propsMap.put(keyIntrusionSensor, chassis.getInstrusionSensor());
      }
      if (privPower) {
        Power power = chassis.getPower();
        power.link();
        PowerControlList controls = power.getPowerControlList();
        controls.initialize();
        // The count is stored before the loop. With 3 controls, the map gets keyPowerControlsSize
        // 3 and entries keyPowerControls0 through keyPowerControls2.
        propsMap.put(keyPowerControlsSize, controls.size());
        for (int c = 0; c < controls.size(); c++) {
          PowerControl control = controls.get(c);
          ODataBasic pcBasic = control.getODataBasic();
          Status pcStatus = control.getStatus();
          PowerMetrics metrics = control.getPowerMetrics();
          // Each control becomes seven fields in fixed order: state, name, consumed watts,
          // interval in minutes, then minimum, maximum and average consumed watts. The numbers are
          // turned into text with String.valueOf.
          propsMap.put(
              keyPowerControls + c,
              PluginUtil
                  .stringMaster(
                      pcStatus.getState(),
                      pcBasic.getName(),
                      String.valueOf(control.getPowerConsumedWatts()),
                      String.valueOf(metrics.getIntervalInMin()),
                      String.valueOf(metrics.getMinConsumedWatts()),
                      String.valueOf(metrics.getMaxConsumedWatts()),
                      String.valueOf(metrics.getAverageConsumedWatts())));
        }

        // Supplies come from the same linked Power object, and each one contributes three fields:
        // state, name and description.
        PowerSuppliesList supplies = power.getPowerSuppliesList();
        supplies.initialize();
        propsMap.put(keyPowerSuppliesSize, supplies.size());
        for (int s = 0; s < supplies.size(); s++) {
          PowerSupplies supply = supplies.get(s);
          ODataBasic psBasic = supply.getODataBasic();
          Status psStatus = supply.getStatus();
          propsMap.put(
              keyPowerSupplies + s,
              PluginUtil.stringMaster(psStatus.getState(),
                  psBasic.getName(), psBasic.getDescription()));
        }
      }
    }
    return propsMap;
  }
  
}
