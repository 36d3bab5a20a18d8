/*
 * Records one event in an asset's history: the asset, an optional user, a date, a description and
 * the resulting asset status. The database generates the key, and both associations load lazily.
 * mapper copies the values into a new instance and converts the asset, and the user when present,
 * through their own mapper methods.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AssetStateEnum;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "assetlog", catalog = "silabinfo_nuev")
public class Assetlog implements Serializable {

    /**
     * Null until the row is inserted, because the identity column supplies the value.
     */
    private Integer idAssetLog;
    private Asset asset;
    private Date date;
    private User user;
    private String description;
    private AssetStateEnum assetStatus;

    public Assetlog() {
    }

    /**
     * Sets only the asset, so every other field, including the non-null asset's date and status,
     * starts as null.
     */
    public Assetlog(Asset asset) {
        this.asset = asset;
    }

    public Assetlog(User user, Asset asset, Date date, String description, AssetStateEnum assetStatus) {
        this.asset = asset;
        this.date = date;
        this.description = description;
        this.assetStatus = assetStatus;
        this.user = user;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)

    @Column(name = "idAssetLog", unique = true, nullable = false)
    public Integer getIdAssetLog() {
        return this.idAssetLog;
    }

    public void setIdAssetLog(Integer idAssetLog) {
        this.idAssetLog = idAssetLog;
    }

    /**
     * The join column allows null, so a log entry may exist with no user.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_idUser", nullable = true)
    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "asset_idAsset", nullable = false)
    public Asset getAsset() {
        return this.asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day in the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "date", length = 10)
    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Column(name = "description")
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "assetStatus")
    public AssetStateEnum getAssetStatus() {
        return this.assetStatus;
    }

    public void setAssetStatus(AssetStateEnum assetStatus) {
        this.assetStatus = assetStatus;
    }

    /**
     * Asset.mapper is called unconditionally, while the user is checked first because the column
     * may be null. A log with no user gives a copy whose user stays null.
     */
    public static Assetlog mapper(Assetlog toMap) {
        Assetlog temp = new Assetlog();
        temp.setAssetStatus(toMap.getAssetStatus());
        temp.setAsset(Asset.mapper(toMap.getAsset()));
        temp.setDate(toMap.getDate());
        temp.setDescription(toMap.getDescription());
        temp.setIdAssetLog(toMap.getIdAssetLog());
        
        User user = toMap.getUser(); 
                
        if(user!=null){
        
        temp.setUser(User.mapperUser(user));
               
        } 
        

        return temp;
    }

}
