/*
 * Maps the loan table: an asset handed by a responsible user to a borrowing user, with the loan
 * day, the return day, an optional actual return day, two optional comments and the asset's state
 * on return. The asset and both users are required, lazily loaded many-to-one links, so a loan
 * read from the database holds proxies until they are reached. The static mapper builds a new Loan
 * that copies the plain values and passes the asset and both users through their own types'
 * mappers. Annotations sit on getters, so JPA reads and writes through the accessors.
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
@Table(name = "loan", catalog = "silabinfo_nuev")
public class Loan implements Serializable 
{
	/**
	 * Primitive id, so a loan not yet inserted reports 0 rather than null.
	 */
	private int idLoan;
	private User responsible;
	private Asset asset;
	private User user;
	private Date loanDate;
	private Date returnDate;
	private Date realReturnDate;
	private String loanComment;
	private String returnComment;
	private AssetStateEnum returnedAssetStatus;

	public Loan() 
	{

	}

	/**
	 * Leaves the actual return day and both comments null, matching the columns that accept null.
	 */
	public Loan(int idLoan, User userByResponsible, Asset asset,
			User userByUser, Date loanDate, Date returnDate,
			AssetStateEnum returnedAssetStatus) 
	{
		this.idLoan = idLoan;
		this.responsible = userByResponsible;
		this.asset = asset;
		this.user = userByUser;
		this.loanDate = loanDate;
		this.returnDate = returnDate;
		this.returnedAssetStatus = returnedAssetStatus;
	}

	/**
	 * Sets every field; realReturnDate and the comments may be null.
	 */
	public Loan(int idLoan, User userByResponsible, Asset asset,
			User userByUser, Date loanDate, Date returnDate,
			Date realReturnDate, String loanComment ,String returnComment,
			AssetStateEnum returnedAssetStatus) 
	{
		this.idLoan = idLoan;
		this.responsible = userByResponsible;
		this.asset = asset;
		this.user = userByUser;
		this.loanDate = loanDate;
		this.returnDate = returnDate;
		this.realReturnDate = realReturnDate;
		this.loanComment = loanComment;
		this.returnComment = returnComment;
		this.returnedAssetStatus = returnedAssetStatus;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idLoan", unique = true, nullable = false)
	public int getIdLoan() 
	{
		return this.idLoan;
	}

	public void setIdLoan(int idLoan) 
	{
		this.idLoan = idLoan;
	}

	/**
	 * The responsible user and the borrowing user (user column) are both links to User, so one
	 * person may fill both roles on the same loan.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "responsible", nullable = false)
	public User getResponsible() 
	{
		return this.responsible;
	}

	public void setResponsible(User userByResponsible) 
	{
		this.responsible = userByResponsible;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "asset", nullable = false)
	public Asset getAsset() 
	{
		return this.asset;
	}

	public void setAsset(Asset asset) 
	{
		this.asset = asset;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "user", nullable = false)
	public User getUser() 
	{
		return this.user;
	}

	public void setUser(User userByUser) 
	{
		this.user = userByUser;
	}

	/**
	 * TemporalType.DATE stores only the calendar day; loanDate and returnDate are required.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "loanDate", nullable = false, length = 10)
	public Date getLoanDate() 
	{
		return this.loanDate;
	}

	public void setLoanDate(Date loanDate) 
	{
		this.loanDate = loanDate;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "returnDate", nullable = false, length = 10)
	public Date getReturnDate() 
	{
		return this.returnDate;
	}

	public void setReturnDate(Date returnDate) 
	{
		this.returnDate = returnDate;
	}

	/**
	 * Nullable, unlike returnDate, so a loan can be stored with no actual return day.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "realReturnDate", length = 10)
	public Date getRealReturnDate() 
	{
		return this.realReturnDate;
	}

	public void setRealReturnDate(Date realReturnDate) 
	{
		this.realReturnDate = realReturnDate;
	}
	
	/**
	 * Both comment columns hold up to 255 characters.
	 */
	@Column(name = "loanComment", length = 255)
	public String getLoanComment() 
	{
		return this.loanComment;
	}

	public void setLoanComment(String loanComment) 
	{
		this.loanComment = loanComment;
	}

	@Column(name = "returnComment", length = 255)
	public String getReturnComment() 
	{
		return this.returnComment;
	}

	public void setReturnComment(String returnComment) 
	{
		this.returnComment = returnComment;
	}

	@Column(name = "returnedAssetStatus", nullable = false)
	public AssetStateEnum getReturnedAssetStatus() 
	{
		return this.returnedAssetStatus;
	}

	public void setReturnedAssetStatus(AssetStateEnum returnedAssetStatus) 
	{
		this.returnedAssetStatus = returnedAssetStatus;
	}
	
	/**
	 * Asset and users go through their own mappers, while the dates and comments are copied by
	 * reference; a null argument throws NullPointerException at the first getter.
	 */
	public static Loan mapper(Loan l) 
	{
		Loan temp = new Loan();
		temp.setAsset(Asset.mapper(l.getAsset()));
		temp.setIdLoan(l.getIdLoan());
		temp.setLoanComment(l.getLoanComment());
		temp.setLoanDate(l.getLoanDate());
		temp.setRealReturnDate(l.getRealReturnDate());
		temp.setResponsible(User.mapperUser(l.getResponsible()));
		temp.setReturnComment(l.getReturnComment());
		temp.setReturnDate(l.getReturnDate());
		temp.setReturnedAssetStatus(l.getReturnedAssetStatus());
		temp.setUser(User.mapperUser(l.getUser()));
		return temp;	
	}
	
	}
