-- The tickets database (ticketvirtuelleGrandLac.db, schema 44) as an earlier version of the app left it on the phone:
-- the ORMLite tables of TorrolixTicket and TicketInfo (res/raw/ticketvirtuelle_db_config). The runner's step
-- `database stubs/data/ticketvirtuelleGrandLac.sql` builds it; end dates are counted from now (UTC).
-- Alice's profile is U-1 (stubs/stubs/ticket/ticket-data.json); the network is 1.
PRAGMA user_version = 44;
CREATE TABLE validatedticket (id_databalse INTEGER PRIMARY KEY AUTOINCREMENT, mTitleOfTicket VARCHAR, mColorString VARCHAR,
    productId INTEGER, ticketId VARCHAR, networkId VARCHAR, remainingPunches VARCHAR, signature VARCHAR, userId VARCHAR DEFAULT '',
    timezone VARCHAR, photoMandatory BOOLEAN, userPhoto VARCHAR, networkBackgroundPictrue VARCHAR, ticketToken VARCHAR,
    imageValidTicket VARCHAR, is_od BOOLEAN, odData VARCHAR);
CREATE TABLE ticketinfo (id INTEGER PRIMARY KEY AUTOINCREMENT, torrolixTickets_id INTEGER, startDate VARCHAR, endDate VARCHAR,
    ticketStartDate VARCHAR, ticketEndDate VARCHAR, fleetId VARCHAR, timezone VARCHAR);
-- L-1 ended two days ago, L-2 two hours ago, L-3 ends in two days; L-4 is another user's, L-5 another network's
INSERT INTO validatedticket (id_databalse, mTitleOfTicket, productId, ticketId, networkId, userId, timezone, is_od) VALUES
    (1, 'Ticket 1 voyage', 101, 'L-1', '1', 'U-1', 'UTC', 0),
    (2, 'Ticket 1 voyage', 101, 'L-2', '1', 'U-1', 'UTC', 0),
    (3, 'Ticket 1 voyage', 101, 'L-3', '1', 'U-1', 'UTC', 0),
    (4, 'Ticket 1 voyage', 101, 'L-4', '1', 'U-2', 'UTC', 0),
    (5, 'Ticket 1 voyage', 101, 'L-5', '2', 'U-1', 'UTC', 0);
INSERT INTO ticketinfo (torrolixTickets_id, endDate, ticketEndDate, timezone) VALUES
    (1, strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '-48 hours'), strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '-48 hours'), 'UTC'),
    (2, strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '-2 hours'), strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '-2 hours'), 'UTC'),
    (3, strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '+48 hours'), strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '+48 hours'), 'UTC'),
    (4, strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '+48 hours'), strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '+48 hours'), 'UTC'),
    (5, strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '+48 hours'), strftime('%Y-%m-%dT%H:%M:%S+0000', 'now', '+48 hours'), 'UTC');
