/*
 * Lists every voltage, temperature and fan reading of the first chassis as numbered sensor
 * entries, gated by the sensor privilege whose flag is always stored. Voltages come from the
 * chassis Power resource, and temperatures and fans from its Thermal resource. All three lists are
 * linked and initialized before any entry is written. One counter numbers entries across the three
 * groups, so keySensor entries hold voltages first, then temperatures, then fans. The final count
 * goes under keySensorSize.
 */
package com.mycompany.smcredfish.services.retrieval.chassis;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.attr.ODataBasic;
import com.supermicro.smcredfish4j.data.attr.Status;
import com.supermicro.smcredfish4j.data.chassis.Chassis;
import com.supermicro.smcredfish4j.data.chassis.Fan;
import com.supermicro.smcredfish4j.data.chassis.Temperature;
import com.supermicro.smcredfish4j.data.chassis.Thermal;
import com.supermicro.smcredfish4j.data.chassis.Voltage;
import com.supermicro.smcredfish4j.data.list.chassis.ChassisList;
import com.supermicro.smcredfish4j.data.list.chassis.FansList;
import com.supermicro.smcredfish4j.data.list.chassis.TemperaturesList;
import com.supermicro.smcredfish4j.data.list.chassis.VoltagesList;
import com.supermicro.smcredfish4j.data.power.Power;
import com.supermicro.smcredfish4j.entry.ChassisEntry;

import java.util.HashMap;
import java.util.Map;

public class SensorRetrieval extends SMCRedfishDeal {
  
  /**
   * These are unit suffixes, each with a leading space, appended by the getWith helpers.
   */
  private static final String VOLTAGE       = " V";
  
  private static final String CELSIUS       = " C";
  
  private static final String REVOLUTION    = " RPM";
  
  /**
   * keySensor is a prefix, and the running index is appended to it for each entry.
   */
  private static final String keySensor     = "keySensor";
  
  private static final String keySensorSize = "keySensorSize";
  
  private static final String keySensorPriv = "keySensorPriv";
  
  public SensorRetrieval(RetrievalParams params) {
    super(params);
  }
  
  @Override
  protected Map<String, Object> getData(SessionAuthClient client,
      String odataId) throws Exception {
    Map<String, Object> propsMap = new HashMap<String, Object>();
    Boolean privSensor = params.hasPrivilege(VCenterPrivileges.PRIV_SENSOR);
    propsMap.put(keySensorPriv, PluginUtil.transferBoolean(privSensor));
    ChassisEntry chassisEntry = new ChassisEntry(client);
    chassisEntry.link();
    ChassisList chassisList = chassisEntry.getChassisesList();
    // With no chassis (or no chassis list), the size is the Integer 0 and the method returns before
    // the privilege is checked.
    if (PluginUtil.isCollectionEmpty(chassisList)) {
      propsMap.put(keySensorSize, 0);
      return propsMap;
    }
    // Without the privilege, only keySensorPriv is stored and keySensorSize is left out of the
    // map.
    if (privSensor) {
      // Only the first chassis is read, whatever the list size.
      Chassis chassis = chassisList.get(0);
      chassis.link();
      Power power = chassis.getPower();
      power.link();
      VoltagesList voltagesList = power.getVoltagesList();
      voltagesList.initialize();
      Thermal thermal = chassis.getThermal();
      thermal.link();
      TemperaturesList temperaturesList = thermal.getTemperaturesList();
      temperaturesList.initialize();
      FansList fansList = thermal.getFansList();
      fansList.initialize();
      // running index over voltages, temperatures and fans
      int i = 0;
      // For example, 2 voltages, 3 temperatures and 1 fan give keySensor0 and keySensor1 for
      // voltages, keySensor2 to keySensor4 for temperatures, and keySensor5 for the fan, with
      // keySensorSize "6".
      for (int v = 0; v < voltagesList.size(); v++) {
        Voltage voltage = voltagesList.get(v);
        ODataBasic basic = voltage.getODataBasic();
        Status status = voltage.getStatus();
        // Each entry has seven fields: state, name, reading, lower fatal, lower critical, upper
        // critical and upper fatal. When the state equals Absent exactly, all five numeric fields
        // become N/A instead of being formatted.
        propsMap.put(keySensor + i, PluginUtil.stringMaster(
                      status.getState(),
                      basic.getName(),
                      status.getState().equals("Absent") ? "N/A" : getWithVoltage(voltage
                          .getReadingVolts()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithVoltage(voltage.getLowerThresholdFatal()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithVoltage(voltage.getLowerThresholdCritical()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithVoltage(voltage
                              .getUpperThresholdCritical()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithVoltage(voltage.getUpperThresholdFatal())));
        ++i;
      }

      for (int t = 0; t < temperaturesList.size(); t++) {
        Temperature temperature = temperaturesList.get(t);
        ODataBasic basic = temperature.getODataBasic();
        Status status = temperature.getStatus();
        // This uses the same seven-field layout and Absent rule as the voltages, with Integer
        // values suffixed in Celsius.
        propsMap.put(keySensor + i, PluginUtil.stringMaster(
                      status.getState(),
                      basic.getName(),
                      status.getState().equals("Absent") ? "N/A" : getWithCelsius(temperature
                          .getReadingCelsius()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithCelsius(temperature
                              .getLowerThresholdFatal()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithCelsius(temperature
                              .getLowerThresholdCritical()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithCelsius(temperature
                              .getUpperThresholdCritical()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithCelsius(temperature
                              .getUpperThresholdFatal())));
        ++i;
      }

      for (int f = 0; f < fansList.size(); f++) {
        Fan fan = fansList.get(f);
        ODataBasic basic = fan.getODataBasic();
        Status status = fan.getStatus();
        // Fan readings and thresholds are Long values suffixed with RPM, under the same Absent
        // rule.
        propsMap.put(keySensor + i, PluginUtil.stringMaster(
                      status.getState(),
                      basic.getName(),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithRevolution(fan.getReading()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithRevolution(fan.getLowerThresholdFatal()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithRevolution(fan.getLowerThresholdCritical()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithRevolution(fan.getUpperThresholdCritical()),
                      status.getState().equals("Absent") ? "N/A"
                          : getWithRevolution(fan.getUpperThresholdFatal())));
        ++i;
      }
      // Unlike the empty-chassis case, which stores the Integer 0, this count is stored as a
      // String.
      propsMap.put(keySensorSize, String.valueOf(i));
    }
    return propsMap;
  }
  
  /**
   * String concatenation gives 12.0 " V" for a Double of 12.0, and the text "null V" when the
   * value is null.
   */
  private String getWithVoltage(Double val) {
    return val + VOLTAGE;
  }
  
  /**
   * A Long of 5400 gives "5400 RPM", and null gives "null RPM".
   */
  private String getWithRevolution(Long val) {
    return val + REVOLUTION;
  }
  
  /**
   * An Integer of 42 gives "42 C", and null gives "null C".
   */
  private String getWithCelsius(Integer val) {
    return val + CELSIUS;
  }
  
}
