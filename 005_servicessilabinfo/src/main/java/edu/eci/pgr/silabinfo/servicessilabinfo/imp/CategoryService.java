/*
 * Stores, reads, updates and deletes categories through the injected category DAO. The categories
 * form a tree, where each one has an optional parent and a set of children. Create and update
 * first run the integrity check and validateHierachy, and create also requires the name to be
 * unused. Reads return copies built by Category.mapper rather than the DAO's own objects. Deletion
 * and the asset lookup both walk the subtree under a category, so they rely on getCategories
 * returning each node's children.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOCategory;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Category;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.CategoryIntegrity;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ICategoryService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Qualifier("categoryService")
public class CategoryService implements ICategoryService {

    @Autowired
    @Qualifier(value = "DAOCategoryHibernate")
    IDAOCategory dao;

    @Override
    @Transactional
    public Integer createCategory(Category record) throws ExceptionService, DomainException {
        // The checks short-circuit from left to right, so the hierarchy walk and the DAO name
        // lookup run only for a record that has already passed the integrity check.
        if (CategoryIntegrity.isIntegral(record) && this.validateHierachy(record) && this.verifyName(record.getName())) {
            return dao.save(record);
        } else {
            throw new ExceptionService("El parámetro es inválido. ");
        }
    }

    @Override
    @Transactional
    public Category findCategory(Integer id) throws ExceptionService, DomainException {
        // Ids below 1 are refused, and a null id fails here with a NullPointerException when it is
        // unboxed.
        if (id < 1) {
            throw new ExceptionService("El parámetro es inválido. ");
        }
        return Category.mapper(dao.find(id));
    }

    @Override
    @Transactional
    public List<Category> findAll() throws ExceptionService, DomainException {
        List<Category> categories = dao.findAll();
        List<Category> temps = new ArrayList<Category>();

        for (Category c : categories) {
            temps.add(Category.mapper(c));
        }
        return temps;
    }

    @Override
    @Transactional
    public void updateCategory(Category category) throws ExceptionService, DomainException {
        // Unlike creation, no name check runs here, so only integrity and hierarchy decide whether
        // the update goes through.
        if (CategoryIntegrity.isIntegral(category) && this.validateHierachy(category)) {
            dao.update(category);
        } else {
            throw new ExceptionService("La operación es inválida. ");
        }
    }

    @Override
    @Transactional
    public void deleteCategory(Category category) throws ExceptionService, DomainException {
        if (CategoryIntegrity.isIntegral(category)) {
            // Children are removed depth first, before their parent. A child that fails the
            // integrity check throws and stops the walk part way through.
            for (Category c : category.getCategories()) {
                this.deleteCategory(c);
            }
            dao.delete(category);
        } else {
            throw new ExceptionService("La operación es inválida. ");
        }
    }

    @Override
    @Transactional
    public List<Category> getRootCategories() throws ExceptionService, DomainException {
        List<Category> origs = dao.getRootCategories();
        List<Category> temps = new ArrayList<Category>();
        for (Category c : origs) {
            temps.add(Category.mapper(c));
        }
        return temps;
    }

    @Override
    @Transactional
    public List<Asset> getAssetsByCategory(Integer categoryId) throws ExceptionService, DomainException {
        Category c = dao.find(categoryId);
        if (c == null) {
            throw new ExceptionService("El parámetro es inválido. ");
        }
        List<Asset> assetsToReturn = new ArrayList<Asset>();
        Set<Asset> assetsRoot = new HashSet<Asset>();
        // The starting set holds the category and its direct children. The set keeps any category
        // from being queued twice, which also ends the walk on a cycle.
        Set<Category> catRoot = new HashSet<Category>(c.getCategories());
        catRoot.add(c);
        // Walk the whole subtree; pending holds categories whose children are still to be visited
        List<Category> pending = new ArrayList<Category>(catRoot);
        // An index loop is used because pending grows while it is read, which a for-each iterator
        // would reject. Example: c has child A and A has child B; pending starts with c and A,
        // visiting A appends B, and the walk ends with {c, A, B}.
        for (int i = 0; i < pending.size(); i++) {
            for (Category subCat : pending.get(i).getCategories()) {
                if (!catRoot.contains(subCat)) {
                    catRoot.add(subCat);
                    pending.add(subCat);
                }
            }
        }
        // An asset that belongs to several of these categories is returned once, as a mapped copy,
        // in the order the HashSet yields the categories.
        for (Category cat : catRoot) {
            for (Asset a : cat.getAssets()) {
                if (!assetsRoot.contains(a)) {
                    assetsRoot.add(a);
                    assetsToReturn.add(Asset.mapper(a));
                }
            }
        }
        return assetsToReturn;
    }

    private Boolean validateHierachy(Category record) throws ExceptionService {
        Boolean isStructurallyCorrect = true;
        // A category without a parent is accepted with no lookup at all.
        if (record.getCategory() != null) {
            // The parent is read with dao.find, not findCategory: its mapper would load the
            // parent's children into the session, and updating one of them would then fail.
            isStructurallyCorrect = isStructurallyCorrect && (dao.find(record.getCategory().getIdCategory()) != null);
            Category father = record.getCategory();
            Set<Category> sons = new HashSet<Category>(father.getCategories());
            // Visit the descendants of the father, up to the first one with its name, without
            // modifying its own collection
            List<Category> pending = new ArrayList<Category>(sons);
            for (int i = 0; isStructurallyCorrect && i < pending.size(); i++) {
                Category son = pending.get(i);
                assert (isStructurallyCorrect);
                // The check fails as soon as a descendant of the parent carries the parent's own
                // name. The loop condition then ends the walk, which is why the assert above
                // holds.
                isStructurallyCorrect = isStructurallyCorrect && !(son.getName().equals(father.getName()));
                Set<Category> sonCategories = son.getCategories();
                for (Category c : sonCategories) {
                    if (!sons.contains(c)) {
                        sons.add(c);
                        pending.add(c);
                    }
                }
            }
            return isStructurallyCorrect;
        }
        return isStructurallyCorrect;
    }

    /**
     * True when no category has this name yet (the negation of the DAO's isConflict).
     */
    private Boolean verifyName(String name) {
        return !dao.isConflict(name);
    }
}
