-- The database and the tables the DAOs read: mysql -uroot < 001_elnetix/src/main/resources/sql/zixun.sql
CREATE DATABASE IF NOT EXISTS zixun DEFAULT CHARACTER SET utf8mb4;
USE zixun;

CREATE TABLE IF NOT EXISTS ms_article_base_info (
	id BIGINT PRIMARY KEY,
	title VARCHAR(255),
	content TEXT,
	writer VARCHAR(64),
	type_enum INT,
	source VARCHAR(255),
	tags VARCHAR(255),
	target_channels VARCHAR(255),
	ziying INT,
	release_flag INT,
	channel_id BIGINT,
	quality_score DOUBLE,
	create_time DATETIME,
	update_time DATETIME
);

CREATE TABLE IF NOT EXISTS ms_article_channel (
	article_id BIGINT NOT NULL,
	channel_id BIGINT NOT NULL,
	PRIMARY KEY (article_id, channel_id)
);

CREATE TABLE IF NOT EXISTS ms_user_history (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL UNIQUE,
	article_ids TEXT,
	not_like TEXT
);

CREATE TABLE IF NOT EXISTS article (
	id BIGINT PRIMARY KEY,
	title VARCHAR(255),
	content TEXT,
	source VARCHAR(255),
	create_time DATETIME,
	update_time DATETIME
);
