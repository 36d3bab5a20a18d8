/*
 * Creates, reads, updates and deletes entry configurations through the entry configuration DAO.
 * EntryConfigIntegrity decides whether a create, an update or a single delete may proceed.
 * createAllEntryConfig seeds one FREE configuration per entry slot of the current hour
 * configuration, taking the advisor limit from a property file read through the file service.
 * deleteAllEntryConfig removes every stored configuration, and reads return copies made by
 * Entryconfig.mapper.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOEntryConfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Entryconfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Hourconfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.EntryConfigIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesUtil.ServicesMessages;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEntryConfigService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IFileService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleConfigService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Qualifier("entryconfigservice")
public class EntryconfigService implements IEntryConfigService {

    @Autowired
    IDAOEntryConfig dao;
    /**
     * Key looked up in the configuration file to get the maximum number of advisors per entry.
     */
    private String CONFIG = "config.maxAdvisors";
    /**
     * Path of that file, injected by a Spring expression from the pathConfigFile entry of the
     * configuration bean.
     */
    @Value("#{configuration['pathConfigFile']}")
    private String CONF_FILE;

    @Autowired
    @Qualifier(value = "fileService")
    private IFileService fileService;

    @Autowired
    @Qualifier(value = "scheduleConfigService")
    private IScheduleConfigService scheduleConfigService;

    @Override
    @Transactional
    public Integer createEntryConfig(Entryconfig conf) {
        if (EntryConfigIntegrity.isIntegral(conf)) {
            return dao.save(conf);
        } else {
            throw new ExceptionService(ServicesMessages.CREATE_ENTRYCONFIG_ERROR);
        }
    }

    @Override
    @Transactional
    public void updateEntryConfig(Entryconfig conf) {
        if (EntryConfigIntegrity.isIntegral(conf)) {
            dao.update(conf);
        } else {
            throw new ExceptionService(ServicesMessages.UPDATE_ENTRYCONFIG_ERROR);
        }

    }

    @Override
    @Transactional
    public void deleteEntryConfig(Integer confId) {
        // The configuration is loaded by id first, so the integrity check runs on the stored state
        // rather than on caller input.
        Entryconfig conf = dao.find(confId);
        if (EntryConfigIntegrity.isIntegral(conf)) {
            dao.delete(conf);
        } else {
            throw new ExceptionService(ServicesMessages.DELETE_ENTRYCONFIG_ERROR);
        }
    }

    @Override
    @Transactional
    public Entryconfig findEntryConfig(Integer id) {
        // Only negative ids are refused here, so an id of 0 reaches the DAO, whereas the category
        // and comment services refuse it.
        if (id < 0) {
            throw new ExceptionService("El parámetro es inválido. ");
        }
        return Entryconfig.mapper(dao.find(id));
    }

    @Override
    @Transactional
    public List<Entryconfig> findAll() {
        List<Entryconfig> temps = new ArrayList<Entryconfig>();
        List<Entryconfig> origin = dao.findAll();
        for (Entryconfig a : origin) {
            temps.add(Entryconfig.mapper(a));
        }
        return temps;
    }

    @Override
    @Transactional
    public void createAllEntryConfig() {
        try {
            Hourconfig hourConfig = scheduleConfigService.getCurrentHourConfig();
            int totalEntries = hourConfig.getMaxEntries();
            // A property value that is not an integer throws NumberFormatException, which the
            // catch below turns into the create error.
            int maxAdvisor = Integer.parseInt(fileService.getProperty(CONF_FILE, CONFIG));
            // Example: with maxEntries 3 and a limit of 2, three configurations are created with
            // the index 0, 1 and 2 as first argument, each allowing 2 advisors with 0 applied.
            for (int cont = 0; cont < totalEntries; cont++) {
                Entryconfig entry = new Entryconfig(cont, maxAdvisor, 0, EntryTypesEnum.FREE);
                createEntryConfig(entry);
            }
        } catch (Exception ex) {
            // Any failure, from reading the hour configuration to an integrity failure in one
            // creation, is replaced by this single message without the original cause.
            throw new ExceptionService(ServicesMessages.CREATE_ENTRYCONFIG_ERROR);
        }
    }

    @Override
    @Transactional
    public void deleteAllEntryConfig() {
        List<Entryconfig> entries = dao.findAll();
        for (Entryconfig e : entries) {
            dao.delete(e);
        }

    }

    @Override
    public List<GeneralEnumClass> getstatuses() {
        // Only BLOCKED and FREE are offered. Arrays.asList gives a fixed-size list, so callers
        // cannot add to it.
        GeneralEnumClass[] aux = {GeneralEnumClass.toGeneralEnumClass(EntryTypesEnum.BLOCKED),GeneralEnumClass.toGeneralEnumClass(EntryTypesEnum.FREE)};
        return Arrays.asList(aux);
    }

}
