/*
 * Gathers the view data of the first computer system behind a Redfish client into one flat map.
 * The map holds privilege flags, a detail block, a memory summary, a processor summary, and one
 * name and one detail block per processor. Each block is built in a LinkedHashMap so its labels
 * keep their order, then turned into a string by PluginUtil.stringDetail. The three privileges in
 * the params decide which blocks are fetched, while the flags themselves are always stored.
 */
package com.mycompany.smcredfish.services.retrieval.systems;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.attr.systems.MemorySummary;
import com.supermicro.smcredfish4j.data.attr.systems.ProcessorId;
import com.supermicro.smcredfish4j.data.attr.systems.ProcessorSummary;
import com.supermicro.smcredfish4j.data.list.systems.ProcessorsList;
import com.supermicro.smcredfish4j.data.list.systems.ProcessorsRoot;
import com.supermicro.smcredfish4j.data.list.systems.SystemsList;
import com.supermicro.smcredfish4j.data.systems.Processor;
import com.supermicro.smcredfish4j.entry.SystemsEntry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SystemsRetrieval extends SMCRedfishDeal {
    private static final String keySystemsSize = "keySystemsSize";
    private static final String keySystemsDetail = "keySystemsDetail";
    private static final String keySystemsProcessorSummary = "keySystemsProcessorSummary";
    private static final String keySystemsMemorySummary = "keySystemsMemorySummary";
    private static final String keySystemsProcessorsSize = "keySystemsProcessorsSize";
    private static final String keySystemsProcessorsDetail = "keySystemsProcessorsDetail";
    private static final String keySystemsProcessorsNames = "keySystemsProcessorsNames";
    private static final String keySystemsPowerState = "keySystemsPowerState";

    private static final String keyDetailPriv = "keyDetailPriv";
    private static final String keyMemoryPriv = "keyMemoryPriv";
    private static final String keyprocessorPriv = "keyprocessorPriv";

    public SystemsRetrieval(RetrievalParams params) {
        super(params);
    }

    @Override
    protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
        // The flags are stored before the systems list is fetched, so they are present even when
        // no system exists. hasPrivilege returns a primitive, so the boxed flags never fail to
        // unbox in the checks below.
        Map<String, Object> propsMap = new HashMap<>();
        Boolean privDetail = params.hasPrivilege(VCenterPrivileges.PRIV_SYSTEMS_DETAIL);
        Boolean privMemory = params.hasPrivilege(VCenterPrivileges.PRIV_SYSTEMS_MEMORY);
        Boolean privProcessor = params.hasPrivilege(VCenterPrivileges.PRIV_SYSTEMS_PROCESSOR);
        propsMap.put(keyDetailPriv, PluginUtil.transferBoolean(privDetail));
        propsMap.put(keyMemoryPriv, PluginUtil.transferBoolean(privMemory));
        propsMap.put(keyprocessorPriv, PluginUtil.transferBoolean(privProcessor));

        SystemsEntry systemsEntry = new SystemsEntry(client);
        systemsEntry.link();
        SystemsList systemsList = systemsEntry.getSystemsList();
        if (PluginUtil.isCollectionEmpty(systemsList)) {
            propsMap.put(keySystemsSize, 0);
            return propsMap;
        } else {
            LinkedHashMap<String, String> details = new LinkedHashMap<String, String>();
            // Only the first system is read, and keySystemsSize is set to 1 rather than to the
            // list size, so two systems still report 1. The type is written in full so it cannot
            // be confused with java.lang.System.
            com.supermicro.smcredfish4j.data.systems.System system = systemsList.get(0);
            system.link();
            propsMap.put(keySystemsSize, 1);
            if (privDetail) {
                details.put("State", system.getStatus().getState());
                details.put("Name", system.getODataBasic().getName());
                details.put("Serial Number", system.getSerialNumber());
                details.put("Part Number", system.getPartNumber());
                details.put("System Type", system.getSystemType());
                details.put("Bios Version", system.getBiosVersion());
                details.put("Manufacturer", system.getManufacturer());
                details.put("Model", system.getModel());
                details.put("SKU", system.getSku());
                details.put("UUID", system.getUuid());
                details.put("Indicator LED", system.getIndicatorLed());
                details.put("Power State", system.getPowerState());
                propsMap.put(keySystemsDetail, PluginUtil.stringDetail(details));
                // The power state is also stored under its own key, but only with the detail
                // privilege. Without that privilege neither this key nor keySystemsDetail exists.
                propsMap.put(keySystemsPowerState, system.getPowerState());
            }
            if (privMemory) {
                LinkedHashMap<String, String> memorySummary = new LinkedHashMap<String, String>();
                // The memory and processor summaries come from the already linked system, with no
                // further link call.
                MemorySummary mem = system.getMemorySummary();
                memorySummary.put("State", mem.getStatus().getState());
                memorySummary.put("Total System Memory GiB", String.valueOf(mem.getTotalSystemMemoryGib()));
                propsMap.put(keySystemsMemorySummary, PluginUtil.stringDetail(memorySummary));
            }
            if (privProcessor) {
                LinkedHashMap<String, String> processorsSummary = new LinkedHashMap<String, String>();
                ProcessorSummary ps = system.getProcessorSummary();
                processorsSummary.put("State", ps.getStatus().getState());
                processorsSummary.put("Model", ps.getModel());
                processorsSummary.put("Count", String.valueOf(ps.getCount()));
                propsMap.put(keySystemsProcessorSummary, PluginUtil.stringDetail(processorsSummary));

                // Per-processor data needs the processors root and then each processor linked, so
                // it is fetched only under the processor privilege.
                ProcessorsRoot processorsRoot = system.getProcessorsRoot();
                processorsRoot.link();
                ProcessorsList processorsList = processorsRoot.getProcessorsList();
                if (PluginUtil.isCollectionEmpty(processorsList)) {
                    // An empty list stores the Integer 0, while the other branch stores the count
                    // as a String, so readers of this key meet both types.
                    propsMap.put(keySystemsProcessorsSize, 0);
                }
                else {
                    // initialize is called before size and get, the same order the log entries
                    // reader uses.
                    processorsList.initialize();
                    propsMap.put(keySystemsProcessorsSize, String.valueOf(processorsList.size()));
                    for (int i = 0; i < processorsList.size(); i++) {
                        Processor pcs = processorsList.get(i);
                        // Each processor is linked before its fields are read, so the loop makes
                        // one link call per processor.
                        pcs.link();
                        ProcessorId pcsId = pcs.getProcessorId();
                        String processorName = pcs.getODataBasic().getName();
                        // Per-processor keys take the loop index as a suffix. With two processors
                        // the size key holds "2", and the map gains keySystemsProcessorsNames0,
                        // keySystemsProcessorsNames1, keySystemsProcessorsDetail0 and
                        // keySystemsProcessorsDetail1.
                        propsMap.put(keySystemsProcessorsNames + i, processorName);
                        LinkedHashMap<String, String> processorsDetails = new LinkedHashMap<String, String>();
                        processorsDetails.put("State", pcs.getStatus().getState());
                        processorsDetails.put("Name", processorName);
                        processorsDetails.put("Socket", pcs.getSocket());
                        processorsDetails.put("Manufacturer", pcs.getManufacturer());
                        processorsDetails.put("Model", pcs.getModel());
                        processorsDetails.put("Max Speed MHz", String.valueOf(pcs.getMaxSpeedMHz()));
                        processorsDetails.put("Total Cores", String.valueOf(pcs.getTotalCores()));
                        processorsDetails.put("Total Threads", String.valueOf(pcs.getTotalThreads()));
                        processorsDetails.put("Processor Type", pcs.getProcessorType());
                        processorsDetails.put("Processor Architecture", pcs.getProcessorArchitecture());
                        processorsDetails.put("Instruction Set", pcs.getInstructionSet());
                        // The last five labels come from the processor's ProcessorId object rather
                        // than from the processor itself.
                        processorsDetails.put("Vendor Id", pcsId.getVendorId());
                        processorsDetails.put("Identification Registers", pcsId.getIdentificationRegisters());
                        processorsDetails.put("Effective Family", pcsId.getEffectiveFamily());
                        processorsDetails.put("Effective Model", pcsId.getEffectiveModel());
                        processorsDetails.put("Step", pcsId.getStep());
                        propsMap.put(keySystemsProcessorsDetail + i, PluginUtil.stringDetail(processorsDetails));
                    }
                }
            }
        }
        // Keys of blocks that were not fetched are absent from the returned map, not mapped to
        // empty strings.
        return propsMap;
    }
}
