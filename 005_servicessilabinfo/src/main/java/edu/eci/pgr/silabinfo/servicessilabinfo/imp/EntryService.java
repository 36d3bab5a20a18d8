package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate.DAOEntryConfigHibernate;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate.DAOEntryHibernate;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Entry;
import edu.eci.pgr.silabinfo.entitiessilabinfo.EntryId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Entryconfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesUtil.ServicesMessages;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEntryConfigService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEntryService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleConfigService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Entry service. Saves are limited to FREE entries, and updates keep the EntryConfig advisor count
 * in step with type changes.
 */
@Component
@Qualifier("entryService")
public class EntryService implements IEntryService {

    @Autowired
    @Qualifier(value = "DAOEntryHibernate")
    private DAOEntryHibernate DAOEntry;

    @Autowired
    private DAOEntryConfigHibernate DAOEntryConfig;

    @Autowired
    @Qualifier(value = "scheduleConfigService")
    private IScheduleConfigService scheduleConfigService;

    @Autowired
    @Qualifier(value = "entryconfigservice")
    private IEntryConfigService entryConfigService;

    /**
     * Salva una entrada en la base de datos. En este momento sólo se pueden
     * salvar entradas de tipo FREE
     *
     * @param entry
     * @return Id de la entrada en caso de éxito, excepcion en otro caso.
     * @throws DomainException
     * @throws ExceptionService
     */
    @Override
    @Transactional
    public EntryId save(Entry entry) throws DomainException, ExceptionService {
        // A null entry is rejected first, then any type other than FREE.
        if (entry == null) {
            throw new ExceptionService("El parámetro es inválido. ");
        }
        if (!entry.getType().equals(EntryTypesEnum.FREE)) {
            throw new ExceptionService(" La entrada debe ser de tipo libre. ");
        }
        return DAOEntry.save(entry);
    }

    /**
     * Busca una entrada en la base de datos
     *
     * @param idEntry
     * @return Entrada en caso de encontrarla, excepcion en otro caso
     * @throws DomainException
     * @throws ExceptionService
     */
    @Override
    @Transactional
    public Entry find(EntryId idEntry) throws DomainException, ExceptionService {
        // Only negative ids are rejected, so 0 is accepted in both key parts.
        if (idEntry == null || idEntry.getIdEntry() < 0 || idEntry.getScheduleIdSchedule() < 0) {
            throw new ExceptionService("  No se encuentra la entrada solicitada. ");
        }
        Entry entry = DAOEntry.find(idEntry);
        if (entry == null) {
            throw new ExceptionService("  No se encuentra la entrada solicitada. ");
        }
        return Entry.mapper(entry);
    }

    /**
     * metodo que se encarga de los cambios respetivos para actualizar la
     * entrada
     *
     * @param entry
     * @throws DomainException
     * @throws ExceptionService
     */
    @Override
    @Transactional
    public void updateEntry(Entry entry) throws DomainException, ExceptionService {
        // The id and a non-empty description are required before any lookup.
        if (entry == null || entry.getId() == null) {
            throw new ExceptionService("  No se encuentra la entrada solicitada. ");
        }
        if (entry.getDescription() == null || entry.getDescription().isEmpty()) {
            throw new ExceptionService(" La descripción de la entrada no puede ser vacía.");
        }
        // find throws when the stored entry is missing. Its type is the "old" type used below. The
        // config is looked up with the same idEntry.
        Entry oldEntry = find(entry.getId());
        Entryconfig entryConfig = DAOEntryConfig.find(entry.getId().getIdEntry());
        if (entryConfig == null) {
            throw new ExceptionService(ServicesMessages.GET_ENTRY_CONFIG_BY_ID_ERROR);
        }
        // Both counters must be set, because the switch below reads and unboxes them.
        if (entryConfig.getAppliedAdvisors() == null || entryConfig.getMaxAdvisors() == null) {
            throw new ExceptionService(ServicesMessages.ENTRY_ADVISORS_PARAMS_UNDEFINED);
        }

        final boolean isServiceEntry = entry.getType().equals(EntryTypesEnum.SERVICE);

        /**
         * Lógica de actualización EntryConfig:
         *
         * Casos: Type old Type new - FREE -> SERVICE - FREE -> FREE - SERVICE
         * -> SERVICE - SERVICE -> FREE
         *
         * Entradas diferentes, estan libres para ser tomadas por TIC todas
         * estas empiezan con 0 advisors asignados. Se necesita verificar si hay
         * advisors libres en la franja.
         *
         * Entrada SERVICIO, el asesor ya esta tomado, no entra en ninguno de
         * los casos anteriores.
         *
         */
        int appliedAdvisors = entryConfig.getAppliedAdvisors();
        switch (oldEntry.getType()) {
            case FREE:
            case OPTIONAL:
            case MANDATORY:
                if (isServiceEntry) {
                    //TODO: obtener cantidad de advisors asignados desde el entryConfig pero calcular la cantidad desde la estructura de datos.
                    //TODO sincronizar permisos de edicion sobre entryConfig para atender transacciones de edich sobre este objeto ...
                    if (entryConfig.getAppliedAdvisors().equals(entryConfig.getMaxAdvisors())) {
                        throw new ExceptionService(ServicesMessages.ENTRY_TOTAL_ADVISOR_EQUALS_MAX_ADVISOR);
                    }
                    appliedAdvisors++;
                    entryConfig.setAppliedAdvisors(appliedAdvisors);
                }
                break;
            // Leaving SERVICE frees one slot. Same-kind changes leave the count alone, and BLOCKED
            // matches no case.
            case SERVICE:
                if (!isServiceEntry) {
                    //Verificar que el número de asesores llegue hasta 0.
                    appliedAdvisors--;
                    entryConfig.setAppliedAdvisors(appliedAdvisors);
                }
                break;
        }
        // Entry and config are written in the same transaction. ExceptionService is unchecked, so
        // a failure thrown inside this method rolls both back.
        DAOEntry.updateEntry(entry);
        DAOEntryConfig.update(entryConfig);

    }

    /**
     * Indica todos los tipos de entradas que se pueden tener en el sistema.
     *
     * @return
     * @throws DomainException
     * @throws ExceptionService
     */
    @Override
    @Transactional
    public List<GeneralEnumClass> getEntyTypes() throws DomainException, ExceptionService {
        List<GeneralEnumClass> types = new ArrayList<GeneralEnumClass>();
        // BLOCKED is left out of the offered types. The ids are enum ordinals, which depend on
        // declaration order.
        for (EntryTypesEnum type : Arrays.asList(EntryTypesEnum.values())) {
            if (type.equals(EntryTypesEnum.BLOCKED)) {
                continue;
            }
            types.add(new GeneralEnumClass(type.ordinal(), type.name(), type.getNameToDisplay()));
        }
        return types;
    }

    @Override
    @Transactional
    public Integer getTotalEntriesByType(int idSchedule, EntryTypesEnum type) throws DomainException, ExceptionService {
        Integer totalEntries = DAOEntry.getTotalEntriesByType(idSchedule, type);
        // A null count from the DAO is reported as 0.
        return totalEntries == null ? 0 : totalEntries;
    }

}
