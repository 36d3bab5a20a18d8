/*
 * JPA entity for a category in a self-referencing tree. It is linked to its parent through
 * Category_idCategory and lists its children and assets through inverse sides mapped by category.
 * mapper builds a standalone copy for use outside the persistence context: the node and its parent
 * are cloned by shallowCopy, and the children are cloned by recursing into mapper, so the copy
 * holds no back links that could loop.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Asset category. Categories form a tree: category is the parent (null for roots) and categories
 * the children.
 */
@Entity
@Table(name = "category", catalog = "silabinfo_nuev")
public class Category implements Serializable {

    private Integer idCategory;
    private Category category;
    private String name;
    private String description;
    private Set<Category> categories = new HashSet<>(0);
    private Set<Asset> assets = new HashSet<>(0);

    public Category() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idCategory", unique = true, nullable = false)
    public Integer getIdCategory() {
        return this.idCategory;
    }

    public void setIdCategory(Integer idCategory) {
        this.idCategory = idCategory;
    }

    /**
     * Lazy link; this side owns the Category_idCategory column, so setting the parent here is what
     * gets saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Category_idCategory")
    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    @Column(name = "name", nullable = false, length = 45)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "description", length = 255)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Inverse side of category: adding or removing here is not saved.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "category")
    public Set<Category> getCategories() {
        return this.categories;
    }

    public void setCategories(Set<Category> categories) {
        this.categories = categories;
    }

    /**
     * Inverse side of Asset's category property; as with categories, changes made here are not
     * saved.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "category")
    public Set<Asset> getAssets() {
        return this.assets;
    }

    public void setAssets(Set<Asset> assets) {
        this.assets = assets;
    }

    /**
     * Detached copy without cycles. The parent is copied without its parent or children; the
     * children are copied recursively. Assets are not copied (left null). Returns null for null.
     */
    public static Category mapper(Category category) {
        if (category == null) {
            return null;
        }
        Category ret = shallowCopy(category);
        Category father = category.getCategory();
        // Example: for a tree A > B > C, mapper(B) returns B' whose parent is a bare A' with no
        // parent and empty children, and whose children hold C'. C' in turn has a bare copy of B
        // as its parent.
        if (father != null) {
            ret.setCategory(shallowCopy(father));
        }
        Set<Category> sons = new HashSet<>(0);
        if (category.getCategories() != null) {
            // Reading the lazy children needs an open persistence context; the recursion goes as
            // deep as the subtree below this node.
            for (Category son : category.getCategories()) {
                sons.add(mapper(son));
            }
        }
        ret.setCategories(sons);
        return ret;
    }

    private static Category shallowCopy(Category category) {
        Category ret = new Category();
        ret.setIdCategory(category.getIdCategory());
        ret.setName(category.getName());
        ret.setDescription(category.getDescription());
        // Assets end up null rather than empty in every copy, so callers must check for null
        // before iterating.
        ret.setAssets(null);
        return ret;
    }
}
