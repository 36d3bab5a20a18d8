-- Esquema de la base de datos silabinfo_nuev con sus datos iniciales.
-- Se carga con: mariadb -h127.0.0.1 -uroot < silabinfo_nuev.sql
-- Los enumerados se guardan por su ordinal (columnas state, status, type, faculty, ...).

DROP DATABASE IF EXISTS silabinfo_nuev;
CREATE DATABASE silabinfo_nuev DEFAULT CHARACTER SET utf8mb4;
USE silabinfo_nuev;

SET FOREIGN_KEY_CHECKS = 0;

CREATE TABLE `activity` (
  `idActivity` int(11) NOT NULL AUTO_INCREMENT,
  `description` varchar(255) DEFAULT NULL,
  `finalDate` date DEFAULT NULL,
  `initialDate` date DEFAULT NULL,
  `name` varchar(100) NOT NULL,
  `state` int(11) NOT NULL,
  `period_idPeriod` int(11) DEFAULT NULL,
  `user_idUser` int(11) NOT NULL,
  PRIMARY KEY (`idActivity`),
  KEY `idx_activity_period_idPeriod` (`period_idPeriod`),
  KEY `idx_activity_user_idUser` (`user_idUser`),
  CONSTRAINT `fk_activity_user_idUser` FOREIGN KEY (`user_idUser`) REFERENCES `user` (`idUser`),
  CONSTRAINT `fk_activity_period_idPeriod` FOREIGN KEY (`period_idPeriod`) REFERENCES `period` (`idPeriod`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `activity_has_advisor` (
  `activity_idActivity` int(11) NOT NULL,
  `advisor_idAdvisor` int(11) NOT NULL,
  PRIMARY KEY (`activity_idActivity`,`advisor_idAdvisor`),
  KEY `idx_activity_has_advisor_advisor_idAdvisor` (`advisor_idAdvisor`),
  CONSTRAINT `fk_activity_has_advisor_advisor_idAdvisor` FOREIGN KEY (`advisor_idAdvisor`) REFERENCES `advisor` (`idAdvisor`),
  CONSTRAINT `fk_activity_has_advisor_activity_idActivity` FOREIGN KEY (`activity_idActivity`) REFERENCES `activity` (`idActivity`) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `advisor` (
  `idAdvisor` int(11) NOT NULL AUTO_INCREMENT,
  `finishDate` date DEFAULT NULL,
  `hoursPerWeek` int(11) NOT NULL,
  `startDate` date DEFAULT NULL,
  `state` int(11) NOT NULL,
  `idPeriod` int(11) DEFAULT NULL,
  `idUser` int(11) NOT NULL,
  PRIMARY KEY (`idAdvisor`),
  KEY `idx_advisor_idPeriod` (`idPeriod`),
  KEY `idx_advisor_idUser` (`idUser`),
  CONSTRAINT `fk_advisor_idUser` FOREIGN KEY (`idUser`) REFERENCES `user` (`idUser`),
  CONSTRAINT `fk_advisor_idPeriod` FOREIGN KEY (`idPeriod`) REFERENCES `period` (`idPeriod`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `apply` (
  `call_idCall` int(11) NOT NULL,
  `user_idUser` int(11) NOT NULL,
  `actualSemester` int(11) NOT NULL,
  `averagePreviousSemester` decimal(2,1) NOT NULL,
  `credits` int(11) NOT NULL,
  `justification` varchar(255) NOT NULL,
  `languages` varchar(255) NOT NULL,
  `linkHours` int(11) NOT NULL,
  `state` int(11) NOT NULL,
  `tools` varchar(255) NOT NULL,
  `weightedAverage` decimal(2,1) NOT NULL,
  PRIMARY KEY (`call_idCall`,`user_idUser`),
  KEY `idx_apply_user_idUser` (`user_idUser`),
  CONSTRAINT `fk_apply_call_idCall` FOREIGN KEY (`call_idCall`) REFERENCES `call` (`idCall`) ON DELETE CASCADE,
  CONSTRAINT `fk_apply_user_idUser` FOREIGN KEY (`user_idUser`) REFERENCES `user` (`idUser`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `asset` (
  `idAsset` int(11) NOT NULL AUTO_INCREMENT,
  `code` varchar(45) NOT NULL,
  `DateIn` date DEFAULT NULL,
  `DateOut` date DEFAULT NULL,
  `name` varchar(45) NOT NULL,
  `provide` bit(1) NOT NULL,
  `serial` varchar(45) DEFAULT NULL,
  `status` int(11) NOT NULL,
  `tradeMark` varchar(45) DEFAULT NULL,
  `Category_idCategory` int(11) NOT NULL,
  PRIMARY KEY (`idAsset`),
  KEY `idx_asset_Category_idCategory` (`Category_idCategory`),
  CONSTRAINT `fk_asset_Category_idCategory` FOREIGN KEY (`Category_idCategory`) REFERENCES `category` (`idCategory`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `assetlog` (
  `idAssetLog` int(11) NOT NULL AUTO_INCREMENT,
  `assetStatus` int(11) DEFAULT NULL,
  `date` date DEFAULT NULL,
  `description` varchar(255) DEFAULT NULL,
  `asset_idAsset` int(11) NOT NULL,
  `user_idUser` int(11) DEFAULT NULL,
  PRIMARY KEY (`idAssetLog`),
  KEY `idx_assetlog_asset_idAsset` (`asset_idAsset`),
  KEY `idx_assetlog_user_idUser` (`user_idUser`),
  CONSTRAINT `fk_assetlog_user_idUser` FOREIGN KEY (`user_idUser`) REFERENCES `user` (`idUser`),
  CONSTRAINT `fk_assetlog_asset_idAsset` FOREIGN KEY (`asset_idAsset`) REFERENCES `asset` (`idAsset`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `blog` (
  `idblog` int(11) NOT NULL AUTO_INCREMENT,
  `date` date DEFAULT NULL,
  `description` varchar(255) NOT NULL,
  `laboratoryadvisor_idAdvisor` int(11) NOT NULL,
  PRIMARY KEY (`idblog`),
  KEY `idx_blog_laboratoryadvisor_idAdvisor` (`laboratoryadvisor_idAdvisor`),
  CONSTRAINT `fk_blog_laboratoryadvisor_idAdvisor` FOREIGN KEY (`laboratoryadvisor_idAdvisor`) REFERENCES `laboratoryadvisor` (`idAdvisor`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `call` (
  `idCall` int(11) NOT NULL AUTO_INCREMENT,
  `createDate` date DEFAULT NULL,
  `description` varchar(255) DEFAULT NULL,
  `finalDate` date DEFAULT NULL,
  `name` varchar(100) NOT NULL,
  `startDate` date DEFAULT NULL,
  `state` int(11) NOT NULL,
  `period_idPeriod` int(11) DEFAULT NULL,
  `user_idUser` int(11) NOT NULL,
  PRIMARY KEY (`idCall`),
  KEY `idx_call_period_idPeriod` (`period_idPeriod`),
  KEY `idx_call_user_idUser` (`user_idUser`),
  CONSTRAINT `fk_call_period_idPeriod` FOREIGN KEY (`period_idPeriod`) REFERENCES `period` (`idPeriod`),
  CONSTRAINT `fk_call_user_idUser` FOREIGN KEY (`user_idUser`) REFERENCES `user` (`idUser`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `call_has_resource` (
  `call_idCall` int(11) NOT NULL,
  `resource_idResource` int(11) NOT NULL,
  PRIMARY KEY (`call_idCall`,`resource_idResource`),
  KEY `idx_call_has_resource_resource_idResource` (`resource_idResource`),
  KEY `idx_call_has_resource_call_idCall` (`call_idCall`),
  CONSTRAINT `fk_call_has_resource_resource_idResource` FOREIGN KEY (`resource_idResource`) REFERENCES `resource` (`idResource`) ON DELETE CASCADE,
  CONSTRAINT `fk_call_has_resource_call_idCall` FOREIGN KEY (`call_idCall`) REFERENCES `call` (`idCall`) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `category` (
  `idCategory` int(11) NOT NULL AUTO_INCREMENT,
  `description` varchar(255) DEFAULT NULL,
  `name` varchar(45) NOT NULL,
  `Category_idCategory` int(11) DEFAULT NULL,
  PRIMARY KEY (`idCategory`),
  KEY `idx_category_Category_idCategory` (`Category_idCategory`),
  CONSTRAINT `fk_category_Category_idCategory` FOREIGN KEY (`Category_idCategory`) REFERENCES `category` (`idCategory`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `comment` (
  `idcomment` int(11) NOT NULL AUTO_INCREMENT,
  `content` varchar(200) DEFAULT NULL,
  `dateOfCreation` date DEFAULT NULL,
  `dateOfLastModification` date DEFAULT NULL,
  `idObj` int(11) DEFAULT NULL,
  `isVisible` bit(1) NOT NULL,
  `NoteClasses_idNoteClasses` int(11) NOT NULL,
  `user_idUser` int(11) NOT NULL,
  PRIMARY KEY (`idcomment`),
  KEY `idx_comment_NoteClasses_idNoteClasses` (`NoteClasses_idNoteClasses`),
  KEY `idx_comment_user_idUser` (`user_idUser`),
  CONSTRAINT `fk_comment_user_idUser` FOREIGN KEY (`user_idUser`) REFERENCES `user` (`idUser`),
  CONSTRAINT `fk_comment_NoteClasses_idNoteClasses` FOREIGN KEY (`NoteClasses_idNoteClasses`) REFERENCES `noteclasses` (`idNoteClasses`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `entry` (
  `idEntry` int(11) NOT NULL,
  `Schedule_idSchedule` int(11) NOT NULL,
  `day` varchar(2) DEFAULT NULL,
  `description` varchar(255) NOT NULL,
  `finalHour` time DEFAULT NULL,
  `inicialHour` time DEFAULT NULL,
  `type` int(11) NOT NULL,
  PRIMARY KEY (`idEntry`,`Schedule_idSchedule`),
  KEY `idx_entry_Schedule_idSchedule` (`Schedule_idSchedule`),
  CONSTRAINT `fk_entry_Schedule_idSchedule` FOREIGN KEY (`Schedule_idSchedule`) REFERENCES `schedule` (`idSchedule`) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `entryconfig` (
  `idEntryConfig` int(11) NOT NULL,
  `appliedAdvisors` int(11) DEFAULT NULL,
  `maxAdvisors` int(11) DEFAULT NULL,
  `status` int(11) DEFAULT NULL,
  PRIMARY KEY (`idEntryConfig`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `evaluation` (
  `idEvaluation` int(11) NOT NULL AUTO_INCREMENT,
  `calification` decimal(19,2) DEFAULT NULL,
  `dateOf` date DEFAULT NULL,
  `idObj` int(11) DEFAULT NULL,
  `Justification` varchar(255) DEFAULT NULL,
  `activity_idActivity` int(11) DEFAULT NULL,
  `idClass` int(11) NOT NULL,
  `User_idUser` int(11) NOT NULL,
  PRIMARY KEY (`idEvaluation`),
  KEY `idx_evaluation_activity_idActivity` (`activity_idActivity`),
  KEY `idx_evaluation_idClass` (`idClass`),
  KEY `idx_evaluation_User_idUser` (`User_idUser`),
  CONSTRAINT `fk_evaluation_User_idUser` FOREIGN KEY (`User_idUser`) REFERENCES `user` (`idUser`),
  CONSTRAINT `fk_evaluation_idClass` FOREIGN KEY (`idClass`) REFERENCES `evaluationclass` (`idEvaluationClass`),
  CONSTRAINT `fk_evaluation_activity_idActivity` FOREIGN KEY (`activity_idActivity`) REFERENCES `activity` (`idActivity`) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `evaluationclass` (
  `idEvaluationClass` int(11) NOT NULL AUTO_INCREMENT,
  `NameOfClass` varchar(45) DEFAULT NULL,
  PRIMARY KEY (`idEvaluationClass`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `help` (
  `idHelp` int(11) NOT NULL AUTO_INCREMENT,
  `date` date DEFAULT NULL,
  `description` varchar(255) DEFAULT NULL,
  `advisor_idAdvisor` int(11) NOT NULL,
  PRIMARY KEY (`idHelp`),
  KEY `idx_help_advisor_idAdvisor` (`advisor_idAdvisor`),
  CONSTRAINT `fk_help_advisor_idAdvisor` FOREIGN KEY (`advisor_idAdvisor`) REFERENCES `advisor` (`idAdvisor`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `hourconfig` (
  `idhourConfig` int(11) NOT NULL AUTO_INCREMENT,
  `active` bit(1) NOT NULL,
  `description` varchar(255) DEFAULT NULL,
  `maxEntries` int(11) NOT NULL,
  PRIMARY KEY (`idhourConfig`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `laboratoryadvisor` (
  `idAdvisor` int(11) NOT NULL,
  `idSchedule` int(11) DEFAULT NULL,
  PRIMARY KEY (`idAdvisor`),
  KEY `idx_laboratoryadvisor_idSchedule` (`idSchedule`),
  CONSTRAINT `fk_laboratoryadvisor_idAdvisor` FOREIGN KEY (`idAdvisor`) REFERENCES `advisor` (`idAdvisor`),
  CONSTRAINT `fk_laboratoryadvisor_idSchedule` FOREIGN KEY (`idSchedule`) REFERENCES `schedule` (`idSchedule`) ON DELETE SET NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `loan` (
  `idLoan` int(11) NOT NULL AUTO_INCREMENT,
  `loanComment` varchar(255) DEFAULT NULL,
  `loanDate` date NOT NULL,
  `realReturnDate` date DEFAULT NULL,
  `returnComment` varchar(255) DEFAULT NULL,
  `returnDate` date NOT NULL,
  `returnedAssetStatus` int(11) NOT NULL,
  `asset` int(11) NOT NULL,
  `responsible` int(11) NOT NULL,
  `user` int(11) NOT NULL,
  PRIMARY KEY (`idLoan`),
  KEY `idx_loan_asset` (`asset`),
  KEY `idx_loan_responsible` (`responsible`),
  KEY `idx_loan_user` (`user`),
  CONSTRAINT `fk_loan_asset` FOREIGN KEY (`asset`) REFERENCES `asset` (`idAsset`),
  CONSTRAINT `fk_loan_responsible` FOREIGN KEY (`responsible`) REFERENCES `user` (`idUser`),
  CONSTRAINT `fk_loan_user` FOREIGN KEY (`user`) REFERENCES `user` (`idUser`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `noteclasses` (
  `idNoteClasses` int(11) NOT NULL AUTO_INCREMENT,
  `class` varchar(100) DEFAULT NULL,
  PRIMARY KEY (`idNoteClasses`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `period` (
  `idPeriod` int(11) NOT NULL AUTO_INCREMENT,
  `finishDate` date DEFAULT NULL,
  `name` varchar(45) DEFAULT NULL,
  `startDate` date DEFAULT NULL,
  `state` int(11) NOT NULL,
  PRIMARY KEY (`idPeriod`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `permission` (
  `idPermission` int(11) NOT NULL AUTO_INCREMENT,
  `description` varchar(255) DEFAULT NULL,
  `permissionName` varchar(45) NOT NULL,
  PRIMARY KEY (`idPermission`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `profile` (
  `idProfile` int(11) NOT NULL AUTO_INCREMENT,
  `description` varchar(255) DEFAULT NULL,
  `name` varchar(45) NOT NULL,
  PRIMARY KEY (`idProfile`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `profile_has_permission` (
  `profile_idProfile` int(11) NOT NULL,
  `permission_idPermission` int(11) NOT NULL,
  PRIMARY KEY (`profile_idProfile`,`permission_idPermission`),
  KEY `idx_profile_has_permission_permission_idPermission` (`permission_idPermission`),
  CONSTRAINT `fk_profile_has_permission_permission_idPermission` FOREIGN KEY (`permission_idPermission`) REFERENCES `permission` (`idPermission`),
  CONSTRAINT `fk_profile_has_permission_profile_idProfile` FOREIGN KEY (`profile_idProfile`) REFERENCES `profile` (`idProfile`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `resource` (
  `idResource` int(11) NOT NULL AUTO_INCREMENT,
  `description` varchar(255) DEFAULT NULL,
  `name` varchar(100) DEFAULT NULL,
  `url` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`idResource`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `schedule` (
  `idSchedule` int(11) NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`idSchedule`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `user` (
  `idUser` int(11) NOT NULL AUTO_INCREMENT,
  `career` varchar(100) DEFAULT NULL,
  `code` varchar(45) DEFAULT NULL,
  `faculty` int(11) DEFAULT NULL,
  `lastName` varchar(100) DEFAULT NULL,
  `mail` varchar(100) DEFAULT NULL,
  `name` varchar(100) DEFAULT NULL,
  `password` varchar(255) NOT NULL,
  `phone` varchar(45) DEFAULT NULL,
  `photo` varchar(255) DEFAULT NULL,
  `state` int(11) NOT NULL,
  `userAggrement` bit(1) NOT NULL,
  `userName` varchar(100) NOT NULL,
  `profile_idProfile` int(11) DEFAULT NULL,
  PRIMARY KEY (`idUser`),
  UNIQUE KEY `uk_user_userName` (`userName`),
  KEY `idx_user_profile_idProfile` (`profile_idProfile`),
  CONSTRAINT `fk_user_profile_idProfile` FOREIGN KEY (`profile_idProfile`) REFERENCES `profile` (`idProfile`) ON DELETE SET NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

SET FOREIGN_KEY_CHECKS = 1;

-- ---------------------------------------------------------------------------
-- Datos iniciales
-- ---------------------------------------------------------------------------

-- Los ids 0 de noteclasses y evaluationclass deben guardarse tal cual.
SET SESSION sql_mode = 'NO_AUTO_VALUE_ON_ZERO';

-- Perfiles: los ids son los de studentProfileId, teacherProfileId y advisorProfileId.
INSERT INTO `profile` (`idProfile`, `name`, `description`) VALUES
  (1, 'ESTUDIANTE', 'Estudiante'),
  (2, 'PROFESOR', 'Profesor o administrativo'),
  (3, 'MONITOR', 'Monitor del laboratorio');

INSERT INTO `permission` (`idPermission`, `permissionName`, `description`) VALUES
  (1, 'VER_ACTIVOS', 'Consultar los activos del laboratorio'),
  (2, 'APLICAR_CONVOCATORIA', 'Aplicar a una convocatoria de monitores'),
  (3, 'GESTIONAR_CONVOCATORIAS', 'Crear y administrar convocatorias'),
  (4, 'GESTIONAR_MONITORES', 'Administrar monitores y actividades'),
  (5, 'GESTIONAR_ACTIVOS', 'Administrar activos y prestamos'),
  (6, 'EDITAR_HORARIO', 'Editar el horario propio'),
  (7, 'REGISTRAR_BITACORA', 'Registrar novedades en la bitacora');

INSERT INTO `profile_has_permission` (`profile_idProfile`, `permission_idPermission`) VALUES
  (1, 1), (1, 2),
  (2, 1), (2, 3), (2, 4), (2, 5),
  (3, 1), (3, 6), (3, 7);

-- Clases de nota: el id es el ordinal de CommentClassEnum.
INSERT INTO `noteclasses` (`idNoteClasses`, `class`) VALUES
  (0, 'ZERO'),
  (1, 'ACTIVITY'),
  (2, 'ADVISOR');

-- Clases de evaluacion: el id es el ordinal de EvaluationClassEnum.
INSERT INTO `evaluationclass` (`idEvaluationClass`, `NameOfClass`) VALUES
  (0, 'ZERO'),
  (1, 'ADVISOR'),
  (2, 'HELP');

-- Configuraciones de horario; solo una activa.
INSERT INTO `hourconfig` (`idhourConfig`, `description`, `maxEntries`, `active`) VALUES
  (1, 'Franjas de una hora, lunes a viernes de 7:00 a 19:00', 60, 1),
  (2, 'Franjas de hora y media, lunes a viernes de 7:00 a 19:00', 40, 0);

-- Una configuracion de entrada por franja de la configuracion activa (0 a 59), libre (FREE = 0),
-- con el maximo de monitores de config.maxAdvisors.
INSERT INTO `entryconfig` (`idEntryConfig`, `maxAdvisors`, `appliedAdvisors`, `status`)
  WITH RECURSIVE franja AS (SELECT 0 AS n UNION ALL SELECT n + 1 FROM franja WHERE n < 59)
  SELECT n, 2, 0, 0 FROM franja;

SET SESSION sql_mode = DEFAULT;
