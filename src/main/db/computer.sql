BEGIN;
CREATE TABLE basics (id INTEGER PRIMARY KEY, question TEXT, answer TEXT, choice1 TEXT, choice2 TEXT, choice3 TEXT, choice4 TEXT, explanation TEXT);
INSERT INTO basics VALUES (1, 'Which logic gate gives a 1 output only when all of its inputs are 1?', 'AND', 'OR', 'AND', 'NOR', 'XOR', 'An AND gate outputs 1 only if every input is 1.');
INSERT INTO basics VALUES (2, 'What is the decimal value of the binary number 1011?', '11', '9', '11', '13', '10', '1011 = 8 + 0 + 2 + 1 = 11.');
INSERT INTO basics VALUES (3, 'Which memory loses its contents when power is removed?', 'RAM', 'ROM', 'RAM', 'Flash memory', 'EPROM', 'RAM is volatile, while ROM, EPROM and flash keep their data without power.');
INSERT INTO basics VALUES (4, 'How many bits make up one byte?', '8', '4', '8', '16', '32', 'A byte is a group of 8 bits.');
COMMIT;
