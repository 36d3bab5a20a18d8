/*
 * JPA entity for an account: personal data, sign-in name and password, state, faculty, agreement
 * flag and one Profile. The profile is loaded eagerly, and the permissions come with it, so a
 * loaded user is complete without further queries. mapperUser builds a standalone copy of every
 * field for use outside the persistence context, sharing the Profile instance instead of cloning
 * it. Call.mapper uses it for a call's responsible user.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.FacultyEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.UserStateEnum;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * System user. userName holds the full mail address, which is the sign-in name.
 */
@Entity
@Table(name = "user", catalog = "silabinfo_nuev")
public class User implements Serializable {

    private Integer idUser;
    private Profile profile;
    private String name;
    private String lastName;
    private String code;
    private String userName;
    private String password;
    private String phone;
    private UserStateEnum state;
    private String mail;
    private FacultyEnum faculty;
    private String career;
    private String photo;
    /**
     * Primitive boolean: a new user, including one built by the long constructor, starts with
     * false.
     */
    private boolean userAggrement;

    public User() {
    }

    /**
     * Sets every field except the id, which the database assigns, and userAggrement, which stays
     * false.
     */
    public User(Profile profile, String name, String lastName, String code, String userName, String password, String phone, UserStateEnum state, String mail, FacultyEnum faculty, String career, String photo) {
        this.profile = profile;
        this.name = name;
        this.lastName = lastName;
        this.code = code;
        this.userName = userName;
        this.password = password;
        this.phone = phone;
        this.state = state;
        this.mail = mail;
        this.faculty = faculty;
        this.career = career;
        this.photo = photo;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idUser", unique = true, nullable = false)
    public Integer getIdUser() {
        return this.idUser;
    }

    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    /**
     * EAGER: the profile and its permissions are read outside the transaction (authorities, JSON).
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "profile_idProfile")
    public Profile getProfile() {
        return this.profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    @Column(name = "name", length = 100)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "lastName", length = 100)
    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Column(name = "code", length = 45)
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Unique and required: a second user with the same userName is rejected by the column
     * constraint when written.
     */
    @Column(name = "userName", unique = true, nullable = false, length = 100)
    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Required, up to 255 characters, and stored exactly as set here.
     */
    @Column(name = "password", nullable = false, length = 255)
    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Column(name = "phone", length = 45)
    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stored as the UserStateEnum ordinal.
     */
    @Column(name = "state", nullable = false)
    public UserStateEnum getState() {
        return this.state;
    }

    /**
     * The ordinal is stored, so reordering the UserStateEnum constants changes the meaning of
     * saved rows.
     */
    public void setState(UserStateEnum state) {
        this.state = state;
    }

    /**
     * Kept apart from userName; this class does not tie the two together.
     */
    @Column(name = "mail", length = 100)
    public String getMail() {
        return this.mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Nullable. With no Enumerated annotation the FacultyEnum ordinal is stored, so reordering its
     * constants has the same effect as for state.
     */
    @Column(name = "faculty")
    public FacultyEnum getFaculty() {
        return this.faculty;
    }

    public void setFaculty(FacultyEnum faculty) {
        this.faculty = faculty;
    }

    @Column(name = "career", length = 100)
    public String getCareer() {
        return this.career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    /**
     * Path of the user's photo.
     */
    @Column(name = "photo", length = 255)
    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Not nullable, and the primitive type always supplies a value.
     */
    @Column(name = "userAggrement", nullable = false)
    public boolean isUserAggrement() {
        return this.userAggrement;
    }

    public void setUserAggrement(boolean userAggrement) {
        this.userAggrement = userAggrement;
    }

    /**
     * Detached copy of the user. The profile is shared (it is always loaded with its permissions
     * and has no lazy collections).
     */
    public static User mapperUser(User user) {
        // user must not be null, because its getters are called directly.
        User ret = new User();
        ret.setIdUser(user.getIdUser());
        // The copy and the original hold the same Profile object, so changing it through either
        // one affects both.
        ret.setProfile(user.getProfile());
        ret.setName(user.getName());
        ret.setLastName(user.getLastName());
        ret.setCode(user.getCode());
        ret.setUserName(user.getUserName());
        ret.setPassword(user.getPassword());
        ret.setPhone(user.getPhone());
        ret.setState(user.getState());
        ret.setMail(user.getMail());
        ret.setFaculty(user.getFaculty());
        ret.setCareer(user.getCareer());
        ret.setPhoto(user.getPhoto());
        // All fourteen fields are copied, so the copy matches the source field for field.
        ret.setUserAggrement(user.isUserAggrement());
        return ret;
    }
}
