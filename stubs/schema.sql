-- Stand-in for the SMS gateway's database: the tables that the SMsg stand-in writes and reads.
CREATE TABLE IF NOT EXISTS mt
(
    id INT AUTO_INCREMENT PRIMARY KEY,
    api_code VARCHAR(32),
    mobile VARCHAR(32),
    content VARCHAR(2000),
    pdu VARBINARY(2000),
    sm_id BIGINT,
    src_id BIGINT,
    url VARCHAR(500),
    send_time DATETIME,
    msg_fmt INT,
    tp_pid INT,
    tp_udhi INT,
    fee_terminal_id VARCHAR(32),
    fee_type VARCHAR(32),
    fee_code VARCHAR(32),
    fee_user_type INT
);

CREATE TABLE IF NOT EXISTS mo
(
    id INT AUTO_INCREMENT PRIMARY KEY,
    api_code VARCHAR(32),
    mobile VARCHAR(32),
    src_id BIGINT,
    content VARCHAR(2000),
    mo_time DATETIME
);

CREATE TABLE IF NOT EXISTS rpt
(
    id INT AUTO_INCREMENT PRIMARY KEY,
    api_code VARCHAR(32),
    sm_id BIGINT,
    mobile VARCHAR(32),
    rpt_code INT,
    rpt_desc VARCHAR(32),
    rpt_time DATETIME
);
